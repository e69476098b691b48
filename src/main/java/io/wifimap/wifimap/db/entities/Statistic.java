package io.wifimap.wifimap.db.entities;

/**
 * Only id is primitive. Every counter and total is a boxed Long that stays null until set, so
 * callers that unbox a getter result must check for null first.
 */
public class Statistic {

  private long id;

  private String name;

  private Long totalNetworks;

  private Long openNetworks;

  private Long securedNetworks;

  private Long connections;

  private Long downloadTotal;

  private Long uploadTotal;

  private Long pingTotal;

  private Long venueCount;

  private Long tipCount;

  private Long sessionCount;

  private Long distanceTotal;

  public Statistic() {


  }

  /**
   * Eleven Long parameters follow one another, so the compiler cannot catch a swapped pair.
   * Arguments must follow exactly the order of the fields above.
   */
  public Statistic(long id, String name, Long totalNetworks, Long openNetworks, Long securedNetworks, Long connections, Long downloadTotal, Long uploadTotal, Long pingTotal, Long venueCount, Long tipCount, Long sessionCount, Long distanceTotal) {
    this.id = id;
    this.name = name;
    this.totalNetworks = totalNetworks;
    this.openNetworks = openNetworks;
    this.securedNetworks = securedNetworks;
    this.connections = connections;
    this.downloadTotal = downloadTotal;
    this.uploadTotal = uploadTotal;
    this.pingTotal = pingTotal;
    this.venueCount = venueCount;
    this.tipCount = tipCount;
    this.sessionCount = sessionCount;
    this.distanceTotal = distanceTotal;

  }

  public long getId() {
    return id;
  }

  public void setId(long id) {
    this.id = id;
  }

  public void setTotalNetworks(Long totalNetworks) {
    this.totalNetworks = totalNetworks;
  }

  public void setName(String name) {
    this.name = name;
  }

  public String getName() {
    return this.name;
  }

  public void setOpenNetworks(Long openNetworks) {
    this.openNetworks = openNetworks;
  }

  public Long getTotalNetworks() {
    return this.totalNetworks;
  }

  public void setSecuredNetworks(Long securedNetworks) {
    this.securedNetworks = securedNetworks;
  }

  public Long getOpenNetworks() {
    return this.openNetworks;
  }

  public void setConnections(Long connections) {
    this.connections = connections;
  }

  public Long getSecuredNetworks() {
    return this.securedNetworks;
  }

  public void setDownloadTotal(Long downloadTotal) {
    this.downloadTotal = downloadTotal;
  }

  public Long getConnections() {
    return this.connections;
  }

  public void setUploadTotal(Long uploadTotal) {
    this.uploadTotal = uploadTotal;
  }

  public Long getDownloadTotal() {
    return this.downloadTotal;
  }

  public void setPingTotal(Long pingTotal) {
    this.pingTotal = pingTotal;
  }

  public Long getUploadTotal() {
    return this.uploadTotal;
  }

  public void setVenueCount(Long venueCount) {
    this.venueCount = venueCount;
  }

  public Long getPingTotal() {
    return this.pingTotal;
  }

  public void setTipCount(Long tipCount) {
    this.tipCount = tipCount;
  }

  public Long getVenueCount() {
    return this.venueCount;
  }

  public void setSessionCount(Long sessionCount) {
    this.sessionCount = sessionCount;
  }

  public Long getTipCount() {
    return this.tipCount;
  }

  public void setDistanceTotal(Long distanceTotal) {
    this.distanceTotal = distanceTotal;
  }

  public Long getSessionCount() {
    return this.sessionCount;
  }

  public Long getDistanceTotal() {
    return this.distanceTotal;
  }

}
