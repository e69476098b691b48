/*
 * Carries a list of ScoreboardData in a public, mutable field set by the constructor.
 */
package io.wifimap.wifimap.events;

import io.wifimap.wifimap.server.wifimap.entities.ScoreboardData;

import java.util.List;

public class ScoreboardEvent {

    public List<ScoreboardData> scoreboard;

    public ScoreboardEvent(List<ScoreboardData> scoreboard) {

        this.scoreboard = scoreboard;
    }
}
