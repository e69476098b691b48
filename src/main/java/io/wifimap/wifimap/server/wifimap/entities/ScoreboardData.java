package io.wifimap.wifimap.server.wifimap.entities;

/**
 * One user's line in the scoreboard; the list comes best score first.
 */
public class ScoreboardData {
    public long id;
    public String name;
    public int score;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getScore() {
        return score;
    }
}
