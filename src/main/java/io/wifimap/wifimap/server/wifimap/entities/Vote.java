package io.wifimap.wifimap.server.wifimap.entities;

/**
 * Records one vote on a tip: a like flag and a dislike reason code.
 */
public class Vote {
    public long tip_id;
    /**
     * like is a boxed Boolean and may be null, while dislike_reason is always an int.
     */
    public Boolean like;
    public int dislike_reason;

    public Vote(long tip_id, Boolean like, int dislike_reason) {
        this.tip_id = tip_id;
        this.like = like;
        this.dislike_reason = dislike_reason;
    }

    @Override
    public String toString() {
        return "Vote{" +
                "tip_id=" + tip_id +
                ", like=" + like +
                ", dislike_reason=" + dislike_reason +
                '}';
    }
}
