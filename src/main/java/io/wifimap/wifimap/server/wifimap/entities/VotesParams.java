package io.wifimap.wifimap.server.wifimap.entities;

import java.util.List;

/**
 * Wraps a list of votes; toString prints each vote through the list's own toString.
 */
public class VotesParams {
    public List<Vote> votes;

    public VotesParams(List<Vote> votes) {
        this.votes = votes;
    }

    @Override
    public String toString() {
        return "VotesParams{" +
                "votes=" + votes +
                '}';
    }
}
