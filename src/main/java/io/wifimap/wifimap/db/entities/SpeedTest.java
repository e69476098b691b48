/*
 * Plain record of a server name and a creation time, both boxed and null until set.
 */
package io.wifimap.wifimap.db.entities;

public class SpeedTest {

  private String serverName;

  private Long createdAt;

  public SpeedTest() {

  }

  public SpeedTest(String serverName, Long createdAt) {
    this.serverName = serverName;
    this.createdAt = createdAt;
  }

  public String getServerName() {
    return serverName;
  }

  public void setCreatedAt(Long createdAt) {
    this.createdAt = createdAt;
  }

  public void setServerName(String serverName) {
    this.serverName = serverName;
  }

  public Long getCreatedAt() {
    return this.createdAt;
  }
  

}
