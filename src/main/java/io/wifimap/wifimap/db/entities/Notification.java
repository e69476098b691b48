/*
 * Holds one notification: its type, source, title, selection, read flag and links to a venue, a
 * user, a name and a tip. equals and hashCode compare every field except id and isRead. A stored
 * copy with an id therefore equals a fresh copy without one, and toggling the read flag does not
 * move an entry within a hash set.
 */
package io.wifimap.wifimap.db.entities;

public class Notification {

  /**
   * The id is boxed and stays null until it is assigned.
   */
  private Long id;

  /**
   * This is a primitive and reads 0 after the no-argument constructor.
   */
  private long createdAt;

  private String type;

  private String source;

  private String title;

  private String selected;

  private boolean isRead;

  private Long wiFiVenueId;

  private Long userId;

  private String name;

  private Long tipId;

  public Notification() {


  }

  public Notification(Long id, long createdAt, String type, String source, String title, String selected, boolean isRead, Long wiFiVenueId, Long userId, String name, Long tipId) {
    this.id = id;
    this.createdAt = createdAt;
    this.type = type;
    this.source = source;
    this.title = title;
    this.selected = selected;
    this.isRead = isRead;
    this.wiFiVenueId = wiFiVenueId;
    this.userId = userId;
    this.name = name;
    this.tipId = tipId;
  }

  public Long getId() {
    return id;
  }

  public void setCreatedAt(long createdAt) {
    this.createdAt = createdAt;
  }

  public void setId(Long id) {
    this.id = id;
  }

  public void setType(String type) {
    this.type = type;
  }

  public void setRead(boolean isRead) {
    this.isRead = isRead;
  }

  public long getCreatedAt() {
    return createdAt;
  }

  public void setWiFiVenueId(Long wiFiVenueId) {
    this.wiFiVenueId = wiFiVenueId;
  }

  public void setSource(String source) {
    this.source = source;
  }

  public String getType() {
    return type;
  }

  public void setUserId(Long userId) {
    this.userId = userId;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public String getSource() {
    return source;
  }

  public void setTipId(Long tipId) {
    this.tipId = tipId;
  }

  public void setSelected(String selected) {
    this.selected = selected;
  }

  public String getTitle() {
    return this.title;
  }

  public void setName(String name) {
    this.name = name;
  }

  /**
   * The id and isRead fields are not compared. For each nullable field, two nulls count as a match
   * and a null against a non-null does not.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    Notification that = (Notification) o;

    if (createdAt != that.createdAt) return false;
    if (type != null ? !type.equals(that.type) : that.type != null) return false;
    if (source != null ? !source.equals(that.source) : that.source != null) return false;
    if (title != null ? !title.equals(that.title) : that.title != null) return false;
    if (selected != null ? !selected.equals(that.selected) : that.selected != null) return false;
    if (wiFiVenueId != null ? !wiFiVenueId.equals(that.wiFiVenueId) : that.wiFiVenueId != null) return false;
    if (userId != null ? !userId.equals(that.userId) : that.userId != null) return false;
    if (tipId != null ? !tipId.equals(that.tipId) : that.tipId != null) return false;
    // The double negation returns true when both names are equal or both are null.
    return !(name != null ? !name.equals(that.name) : that.name != null);

  }

  public String getSelected() {
    return this.selected;
  }

  public boolean isRead() {
    return isRead;
  }

  public Long getWiFiVenueId() {
    return wiFiVenueId;
  }

  /**
   * This hashes the same fields as equals, so equal notifications hash equal. The long is folded
   * into an int by XOR of its halves: 2^32 + 1 becomes (2^32 + 1) ^ 1 = 2^32, which casts to 0.
   */
  @Override
  public int hashCode() {
    int result = (int) (createdAt ^ (createdAt >>> 32));
    result = 31 * result + (type != null ? type.hashCode() : 0);
    result = 31 * result + (source != null ? source.hashCode() : 0);
    result = 31 * result + (title != null ? title.hashCode() : 0);
    result = 31 * result + (selected != null ? selected.hashCode() : 0);
    result = 31 * result + (wiFiVenueId != null ? wiFiVenueId.hashCode() : 0);
    result = 31 * result + (userId != null ? userId.hashCode() : 0);
    result = 31 * result + (tipId != null ? tipId.hashCode() : 0);
    result = 31 * result + (name != null ? name.hashCode() : 0);
    return result;
  }

  public Long getUserId() {
    return userId;
  }

  public String getName() {
    return name;
  }

  public Long getTipId() {
    return tipId;
  }

  /**
   * The printed text leaves out tipId.
   */
  @Override
  public String toString() {
    return "Notification{" +
      "id=" + id +
      ", createdAt=" + createdAt +
      ", type='" + type + '\'' +
      ", source='" + source + '\'' +
      ", title='" + title + '\'' +
      ", selected='" + selected + '\'' +
      ", isRead=" + isRead +
      ", wiFiVenueId=" + wiFiVenueId +
      ", userId=" + userId +
      ", name='" + name + '\'' +
      '}';
  }
}
