/*
 * Plain data holder for a tip, with getters and setters that store values unchecked, plus two
 * pieces of logic. getType classifies the tip from captivePortalMode, password and userId. equals
 * and hashCode depend on id alone, so tips with different text but the same id count as duplicates
 * in sets and maps.
 */
package io.wifimap.wifimap.db.entities;

import io.wifimap.wifimap.db.models.TipType;

/**
 * A tip left on a venue: its text (value), the author and the network's login data. localState
 * is kept on the device only. Two tips are equal when their ids are.
 */
public class Tip {

  /**
   * Primitive, so it is 0 until set; getId boxes it and therefore never returns null.
   */
  private long id;

  private long venueId;

  private long createdAt;

  private String userName;

  private Long userId;

  private String value;

  private String login;

  private String password;

  private int localState;

  /**
   * Boxed: null and FALSE both count as not captive in getType, which tests only for TRUE.
   */
  private Boolean captivePortalMode;

  private String captiveLogin;

  private String captivePassword;

  public Tip() {

  }

  public Tip(long id, long venueId, long createdAt, String userName, Long userId, String value, String login, String password, int localState, Boolean captivePortalMode, String captiveLogin, String captivePassword) {
    this.id = id;
    this.venueId = venueId;
    this.createdAt = createdAt;
    this.userName = userName;
    this.userId = userId;
    this.value = value;
    this.login = login;
    this.password = password;
    this.localState = localState;
    this.captivePortalMode = captivePortalMode;
    this.captiveLogin = captiveLogin;
    this.captivePassword = captivePassword;
  }

  public Long getId() {
    return id;
  }

  public void setId(long id) {
    this.id = id;
  }

  public long getVenueId() {
    return venueId;
  }

  public void setVenueId(long venueId) {
    this.venueId = venueId;
  }

  public long getCreatedAt() {
    return createdAt;
  }

  public void setCreatedAt(long createdAt) {
    this.createdAt = createdAt;
  }

  public String getUserName() {
    return userName;
  }

  public void setUserName(String userName) {
    this.userName = userName;
  }

  public Long getUserId() {
    return userId;
  }

  public void setUserId(Long userId) {
    this.userId = userId;
  }

  public String getValue() {
    return value;
  }

  public void setValue(String value) {
    this.value = value;
  }

  public String getLogin() {
    return login;
  }

  public void setLogin(String login) {
    this.login = login;
  }

  public String getPassword() {
    return password;
  }

  public void setPassword(String password) {
    this.password = password;
  }

  public int getLocalState() {
    return localState;
  }

  public void setLocalState(int localState) {
    this.localState = localState;
  }

  public Boolean getCaptivePortalMode() {
    return captivePortalMode;
  }

  public void setCaptivePortalMode(Boolean captivePortalMode) {
    this.captivePortalMode = captivePortalMode;
  }

  public String getCaptiveLogin() {
    return captiveLogin;
  }

  public void setCaptiveLogin(String captiveLogin) {
    this.captiveLogin = captiveLogin;
  }

  public String getCaptivePassword() {
    return captivePassword;
  }

  public void setCaptivePassword(String captivePassword) {
    this.captivePassword = captivePassword;
  }

  /**
   * A captive portal tip is CAPTIVE_WI_FI, a tip with a password SECURED_WI_FI, a tip with no
   * author (imported from Foursquare) FOURSQUARE, any other OPEN_WI_FI.
   */
  public TipType getType() {
    // Checked first, so a captive tip that also has a password is still CAPTIVE_WI_FI.
    if (Boolean.TRUE.equals(captivePortalMode)) {
      return TipType.CAPTIVE_WI_FI;
    }
    // An empty password counts as none, so a tip with password "" and a userId is OPEN_WI_FI.
    if (password != null && !password.isEmpty()) {
      return TipType.SECURED_WI_FI;
    }
    // Reached only when there is no captive mode and no password; a tip with a password but no
    // userId has already returned SECURED_WI_FI.
    if (userId == null) {
      return TipType.FOURSQUARE;
    }
    return TipType.OPEN_WI_FI;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    // Compares ids only. Because the test uses getClass rather than instanceof, a subclass
    // instance never equals a plain Tip.
    return id == ((Tip) o).id;
  }

  @Override
  public int hashCode() {
    // Folds the 64-bit id into 32 bits by XORing the high half into the low, as Long.hashCode
    // does. For example, id 4294967297 (2^32 + 1) gives 4294967296, whose int cast is 0.
    return (int) (id ^ (id >>> 32));
  }
}
