package io.wifimap.wifimap.db.entities;

/**
 * connected and successful are Boolean, so each can be true, false or unset (null). startedAt and
 * endedAt are likewise null until set.
 */
public class StatisticSession {

  private long id;

  private String ssid;

  private String bssid;

  private Boolean connected;

  private Long startedAt;

  private Long endedAt;

  private String deviceModel;

  private String appVersion;

  private Boolean successful;

  public StatisticSession() {


  }

  /**
   * ssid and bssid, and later deviceModel and appVersion, are adjacent String parameters. A
   * swapped pair compiles without error.
   */
  public StatisticSession(long id, String ssid, String bssid, Boolean connected, Long startedAt, Long endedAt, String deviceModel, String appVersion, Boolean successful) {
    this.id = id;
    this.ssid = ssid;
    this.bssid = bssid;
    this.connected = connected;
    this.startedAt = startedAt;
    this.endedAt = endedAt;
    this.deviceModel = deviceModel;
    this.appVersion = appVersion;
    this.successful = successful;

  }

  public long getId() {
    return id;
  }

  public void setId(long id) {
    this.id = id;
  }

  public void setConnected(Boolean connected) {
    this.connected = connected;
  }

  public void setStartedAt(Long startedAt) {
    this.startedAt = startedAt;
  }

  public void setSsid(String ssid) {
    this.ssid = ssid;
  }

  public String getSsid() {
    return this.ssid;
  }

  public void setSuccessful(Boolean successful) {
    this.successful = successful;
  }

  public void setEndedAt(Long endedAt) {
    this.endedAt = endedAt;
  }

  public void setBssid(String bssid) {
    this.bssid = bssid;
  }

  public String getBssid() {
    return this.bssid;
  }

  public void setDeviceModel(String deviceModel) {
    this.deviceModel = deviceModel;
  }

  public Boolean getConnected() {
    return this.connected;
  }

  public void setAppVersion(String appVersion) {
    this.appVersion = appVersion;
  }

  public Long getStartedAt() {
    return this.startedAt;
  }

  public Long getEndedAt() {
    return this.endedAt;
  }

  public String getDeviceModel() {
    return this.deviceModel;
  }

  public String getAppVersion() {
    return this.appVersion;
  }

  public Boolean getSuccessful() {
    return this.successful;
  }

}
