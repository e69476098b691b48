/*
 * Plain record of a connection to a network, holding its SSID, the time connected, its security
 * and its BSSID, with no logic.
 */
package io.wifimap.wifimap.db.entities;

/**
 * Has no id; ssid, connectedAt and security are the stored record, bssid lives only in memory.
 */
public class HotspotHistory {

  private String ssid;

  private Long connectedAt;

  private String bssid;

  private String security;

  public HotspotHistory() {

  }

  /**
   * The connectData parameter is stored in connectedAt, and bssid stays null until setBssid is
   * called.
   */
  public HotspotHistory(String ssid, Long connectData, String security) {
    this.ssid = ssid;
    this.connectedAt = connectData;
    this.security = security;

  }

  public String getSsid() {
    return ssid;
  }

  public void setConnectedAt(Long connectedAt) {
    this.connectedAt = connectedAt;
  }

  public void setSsid(String ssid) {
    this.ssid = ssid;
  }

  public Long getConnectedAt() {
    return this.connectedAt;
  }

  public void setBssid(String bssid) {
    this.bssid = bssid;
  }

  public String getBssid() {
    return this.bssid;
  }

  public String getSecurity() {
    return security;
  }

  public void setSecurity(String security) {
    this.security = security;
  }

  /**
   * Only ssid and connectedAt are printed, and connectedAt appears under the label connectData.
   */
  @Override
  public String toString() {
    return "HotspotHistory{" +
      "ssid='" + ssid + '\'' +
      ", connectData=" + connectedAt +
      '}';
  }
}
