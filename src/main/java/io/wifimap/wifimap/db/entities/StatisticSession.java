/*
 * Holds one connection session: connect and disconnect time strings, flags for whether the session
 * is in the base and on the server, received and sent totals, and the network's BSSID and SSID.
 * The older accessor names are aliases that read and write the same fields. Mixing the two names
 * on one object therefore overwrites values rather than storing them side by side.
 */
package io.wifimap.wifimap.db.entities;

/**
 * One Wi-Fi connection session; the fields follow the columns of StatisticSessionDao. The older
 * accessor names read and write the same fields in column order: connected is inBase, startedAt
 * and endedAt the received and sent bytes, deviceModel the BSSID, appVersion the SSID and
 * successful inServer. Boolean and Long fields are null until set.
 */
public class StatisticSession {

  /**
   * The id is a primitive and reads 0 until the constructor or setId sets it.
   */
  private long id;

  private String dateConnect;

  private String dateDisconnect;

  private Boolean inBase;

  private Long dataRx;

  private Long dataTx;

  private String bssid;

  private String ssid;

  private Boolean inServer;

  public StatisticSession() {


  }

  /**
   * The arguments follow the field order; the no-argument constructor leaves every field null
   * except the id.
   */
  public StatisticSession(long id, String dateConnect, String dateDisconnect, Boolean inBase, Long dataRx, Long dataTx, String bssid, String ssid, Boolean inServer) {
    this.id = id;
    this.dateConnect = dateConnect;
    this.dateDisconnect = dateDisconnect;
    this.inBase = inBase;
    this.dataRx = dataRx;
    this.dataTx = dataTx;
    this.bssid = bssid;
    this.ssid = ssid;
    this.inServer = inServer;

  }

  public long getId() {
    return id;
  }

  public void setId(long id) {
    this.id = id;
  }

  /**
   * This writes inBase, so getInBase and getConnected always agree.
   */
  public void setConnected(Boolean connected) {
    this.inBase = connected;
  }

  /**
   * After setStartedAt(1200L), getDataRx() returns 1200; likewise setEndedAt feeds getDataTx.
   */
  public void setStartedAt(Long startedAt) {
    this.dataRx = startedAt;
  }

  /**
   * setSsid and setAppVersion share the field, so whichever is called last wins.
   */
  public void setSsid(String ssid) {
    this.ssid = ssid;
  }

  public String getSsid() {
    return this.ssid;
  }

  /**
   * This writes inServer, so getInServer and getSuccessful always agree.
   */
  public void setSuccessful(Boolean successful) {
    this.inServer = successful;
  }

  public void setEndedAt(Long endedAt) {
    this.dataTx = endedAt;
  }

  /**
   * setBssid and setDeviceModel share the field, so whichever is called last wins.
   */
  public void setBssid(String bssid) {
    this.bssid = bssid;
  }

  public String getBssid() {
    return this.bssid;
  }

  public void setDeviceModel(String deviceModel) {
    this.bssid = deviceModel;
  }

  public Boolean getConnected() {
    return this.inBase;
  }

  public void setAppVersion(String appVersion) {
    this.ssid = appVersion;
  }

  public Long getStartedAt() {
    return this.dataRx;
  }

  public Long getEndedAt() {
    return this.dataTx;
  }

  public String getDeviceModel() {
    return this.bssid;
  }

  public String getAppVersion() {
    return this.ssid;
  }

  public Boolean getSuccessful() {
    return this.inServer;
  }

  public String getDateConnect() {
    return dateConnect;
  }

  public void setDateConnect(String dateConnect) {
    this.dateConnect = dateConnect;
  }

  public String getDateDisconnect() {
    return dateDisconnect;
  }

  public void setDateDisconnect(String dateDisconnect) {
    this.dateDisconnect = dateDisconnect;
  }

  public Boolean getInBase() {
    return inBase;
  }

  public void setInBase(Boolean inBase) {
    this.inBase = inBase;
  }

  public Long getDataRx() {
    return dataRx;
  }

  public void setDataRx(Long dataRx) {
    this.dataRx = dataRx;
  }

  public Long getDataTx() {
    return dataTx;
  }

  public void setDataTx(Long dataTx) {
    this.dataTx = dataTx;
  }

  public Boolean getInServer() {
    return inServer;
  }

  public void setInServer(Boolean inServer) {
    this.inServer = inServer;
  }

}
