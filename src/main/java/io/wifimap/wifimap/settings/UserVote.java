/*
 * Records a user's vote on a tip: the tip id, like or dislike, and a dislike reason code. Fields
 * are public and also have getters and setters.
 */
package io.wifimap.wifimap.settings;

public class UserVote {

    /**
     * Boxed Long, so it can be null; toString then prints "tip_id=null".
     */
    public Long tip_id;
    public boolean like;
    /**
     * Stored independently of like, so a value can be present even when like is true.
     */
    public int dislike_reason;

    public UserVote() {

    }

    public UserVote(Long tip_id, boolean like, int dislike_reason) {
        this.tip_id = tip_id;
        this.like = like;
        this.dislike_reason = dislike_reason;
    }

    public int getDislikeReason() {
        return dislike_reason;
    }

    public Long getTipId() {
        return tip_id;
    }

    public boolean isLike() {
        return like;
    }

    public void setDislikeReason(int dislike_reason) {
        this.dislike_reason = dislike_reason;
    }

    public void setLike(boolean like) {
        this.like = like;
    }

    public void setTipId(Long tip_id) {
        this.tip_id = tip_id;
    }

    @Override
    public String toString() {
        return "UserVote{" +
                "tip_id=" + tip_id +
                ", like=" + like +
                ", dislike_reason=" + dislike_reason +
                '}';
    }
}
