/*
 * Plain holder for a pending vote: the target's id, the vote and an int targetType, with unchecked
 * setters.
 */
package io.wifimap.wifimap.db.entities;

/**
 * A vote on a tip waiting to be sent: voteValue is 1 for a like and -1 for a dislike.
 */
public class LikeRequest {

  /**
   * Boxed, so it can be null, which the no-argument constructor leaves it; the other fields are
   * primitives that start at 0.
   */
  private Long id;

  private long targetId;

  private int voteValue;

  private int targetType;

  public LikeRequest() {

  }

  public LikeRequest(Long id, long targetId, int voteValue, int targetType) {
    this.id = id;
    this.targetId = targetId;
    this.voteValue = voteValue;
    this.targetType = targetType;
  }

  public Long getId() {
    return id;
  }

  public void setId(Long id) {
    this.id = id;
  }

  public long getTargetId() {
    return targetId;
  }

  public void setTargetId(long targetId) {
    this.targetId = targetId;
  }

  public int getVoteValue() {
    return voteValue;
  }

  public void setVoteValue(int voteValue) {
    this.voteValue = voteValue;
  }

  public int getTargetType() {
    return targetType;
  }

  public void setTargetType(int targetType) {
    this.targetType = targetType;
  }
}
