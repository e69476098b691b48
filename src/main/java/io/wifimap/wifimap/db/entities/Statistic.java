/*
 * Holds per-date traffic counters: received and sent totals split into Wi-Fi, roaming, roaming
 * mobile and mobile, plus a traffic limit and the spent and spent-roaming totals. Each field has
 * two accessor pairs, one named after the column and one older name, and both pairs read and write
 * the same field. A value written through one name is therefore visible through the other, with no
 * copying or conversion between them.
 */
package io.wifimap.wifimap.db.entities;

/**
 * One month of traffic statistics; the fields follow the columns of StatisticDao. The older
 * accessor names read and write the same fields in column order: name is the date, tipCount the
 * traffic limit, sessionCount the spent traffic and distanceTotal the spent roaming traffic.
 * Only id is primitive. Every counter and total is a boxed Long that stays null until set, so
 * callers that unbox a getter result must check for null first.
 */
public class Statistic {

  /**
   * The id is a primitive, so it reads 0 until the constructor or setId sets it.
   */
  private long id;

  private String date;

  /**
   * This field is also reached through setTotalNetworks and getTotalNetworks.
   */
  private Long dataWifiRx;

  /**
   * This field is also reached through setOpenNetworks and getOpenNetworks.
   */
  private Long dataWifiTx;

  /**
   * This field is also reached through setSecuredNetworks and getSecuredNetworks.
   */
  private Long dataRoamingRx;

  /**
   * This field is also reached through setConnections and getConnections.
   */
  private Long dataRoamingTx;

  /**
   * This field is also reached through setDownloadTotal and getDownloadTotal.
   */
  private Long dataRoamingMobileRx;

  /**
   * This field is also reached through setUploadTotal and getUploadTotal.
   */
  private Long dataRoamingMobileTx;

  /**
   * This field is also reached through setPingTotal and getPingTotal.
   */
  private Long dataMobileRx;

  /**
   * This field is also reached through setVenueCount and getVenueCount.
   */
  private Long dataMobileTx;

  private Long limitTraffic;

  private Long spentTraffic;

  private Long spentTrafficRouming;

  public Statistic() {


  }

  /**
   * The arguments follow the field order. The no-argument constructor leaves every Long null and
   * the id 0.
   */
  public Statistic(long id, String date, Long dataWifiRx, Long dataWifiTx, Long dataRoamingRx, Long dataRoamingTx, Long dataRoamingMobileRx, Long dataRoamingMobileTx, Long dataMobileRx, Long dataMobileTx, Long limitTraffic, Long spentTraffic, Long spentTrafficRouming) {
    this.id = id;
    this.date = date;
    this.dataWifiRx = dataWifiRx;
    this.dataWifiTx = dataWifiTx;
    this.dataRoamingRx = dataRoamingRx;
    this.dataRoamingTx = dataRoamingTx;
    this.dataRoamingMobileRx = dataRoamingMobileRx;
    this.dataRoamingMobileTx = dataRoamingMobileTx;
    this.dataMobileRx = dataMobileRx;
    this.dataMobileTx = dataMobileTx;
    this.limitTraffic = limitTraffic;
    this.spentTraffic = spentTraffic;
    this.spentTrafficRouming = spentTrafficRouming;

  }

  public long getId() {
    return id;
  }

  public void setId(long id) {
    this.id = id;
  }

  /**
   * Both accessor pairs share storage: after setTotalNetworks(500L), getDataWifiRx() returns 500,
   * and setDataWifiRx(7L) makes getTotalNetworks() return 7.
   */
  public void setTotalNetworks(Long totalNetworks) {
    this.dataWifiRx = totalNetworks;
  }

  public void setName(String name) {
    this.date = name;
  }

  public String getName() {
    return this.date;
  }

  public void setOpenNetworks(Long openNetworks) {
    this.dataWifiTx = openNetworks;
  }

  public Long getTotalNetworks() {
    return this.dataWifiRx;
  }

  public void setSecuredNetworks(Long securedNetworks) {
    this.dataRoamingRx = securedNetworks;
  }

  public Long getOpenNetworks() {
    return this.dataWifiTx;
  }

  public void setConnections(Long connections) {
    this.dataRoamingTx = connections;
  }

  public Long getSecuredNetworks() {
    return this.dataRoamingRx;
  }

  /**
   * A later setDataRoamingMobileRx overwrites the value written here, because the two setters
   * share the field.
   */
  public void setDownloadTotal(Long downloadTotal) {
    this.dataRoamingMobileRx = downloadTotal;
  }

  public Long getConnections() {
    return this.dataRoamingTx;
  }

  public void setUploadTotal(Long uploadTotal) {
    this.dataRoamingMobileTx = uploadTotal;
  }

  public Long getDownloadTotal() {
    return this.dataRoamingMobileRx;
  }

  public void setPingTotal(Long pingTotal) {
    this.dataMobileRx = pingTotal;
  }

  public Long getUploadTotal() {
    return this.dataRoamingMobileTx;
  }

  /**
   * Writing a venue count replaces the mobile sent total, because the two setters share the field.
   */
  public void setVenueCount(Long venueCount) {
    this.dataMobileTx = venueCount;
  }

  public Long getPingTotal() {
    return this.dataMobileRx;
  }

  public void setTipCount(Long tipCount) {
    this.limitTraffic = tipCount;
  }

  public Long getVenueCount() {
    return this.dataMobileTx;
  }

  public void setSessionCount(Long sessionCount) {
    this.spentTraffic = sessionCount;
  }

  public Long getTipCount() {
    return this.limitTraffic;
  }

  public void setDistanceTotal(Long distanceTotal) {
    this.spentTrafficRouming = distanceTotal;
  }

  public Long getSessionCount() {
    return this.spentTraffic;
  }

  public Long getDistanceTotal() {
    return this.spentTrafficRouming;
  }

  public String getDate() {
    return date;
  }

  public void setDate(String date) {
    this.date = date;
  }

  public Long getDataWifiRx() {
    return dataWifiRx;
  }

  public void setDataWifiRx(Long dataWifiRx) {
    this.dataWifiRx = dataWifiRx;
  }

  public Long getDataWifiTx() {
    return dataWifiTx;
  }

  public void setDataWifiTx(Long dataWifiTx) {
    this.dataWifiTx = dataWifiTx;
  }

  public Long getDataRoamingRx() {
    return dataRoamingRx;
  }

  public void setDataRoamingRx(Long dataRoamingRx) {
    this.dataRoamingRx = dataRoamingRx;
  }

  public Long getDataRoamingTx() {
    return dataRoamingTx;
  }

  public void setDataRoamingTx(Long dataRoamingTx) {
    this.dataRoamingTx = dataRoamingTx;
  }

  public Long getDataRoamingMobileRx() {
    return dataRoamingMobileRx;
  }

  public void setDataRoamingMobileRx(Long dataRoamingMobileRx) {
    this.dataRoamingMobileRx = dataRoamingMobileRx;
  }

  public Long getDataRoamingMobileTx() {
    return dataRoamingMobileTx;
  }

  public void setDataRoamingMobileTx(Long dataRoamingMobileTx) {
    this.dataRoamingMobileTx = dataRoamingMobileTx;
  }

  public Long getDataMobileRx() {
    return dataMobileRx;
  }

  public void setDataMobileRx(Long dataMobileRx) {
    this.dataMobileRx = dataMobileRx;
  }

  public Long getDataMobileTx() {
    return dataMobileTx;
  }

  public void setDataMobileTx(Long dataMobileTx) {
    this.dataMobileTx = dataMobileTx;
  }

  public Long getLimitTraffic() {
    return limitTraffic;
  }

  public void setLimitTraffic(Long limitTraffic) {
    this.limitTraffic = limitTraffic;
  }

  public Long getSpentTraffic() {
    return spentTraffic;
  }

  public void setSpentTraffic(Long spentTraffic) {
    this.spentTraffic = spentTraffic;
  }

  public Long getSpentTrafficRouming() {
    return spentTrafficRouming;
  }

  public void setSpentTrafficRouming(Long spentTrafficRouming) {
    this.spentTrafficRouming = spentTrafficRouming;
  }

}
