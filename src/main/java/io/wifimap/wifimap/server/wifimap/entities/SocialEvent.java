/*
 * Holds aggregate counts for connections, hotspots, likes, tips and users, a per-country map of
 * counts, and two event lists. All of them sit in private fields declared at the bottom, and
 * callers reach them only through the getters and setters. Every counter is a boxed Long, so it
 * reads null until it is set.
 */
package io.wifimap.wifimap.server.wifimap.entities;

import java.util.HashMap;
import java.util.List;

public class SocialEvent {
    public Long getConnectionsСount() {
        return connections_count;
    }

    public HashMap<String, Long> getCountryStat() {
        // Returns the same map, not a copy, so changes made through the result change this object.
        return country_stat;
    }

    public List<Event> getEvents() {
        return events;
    }

    public Long getHotspotCount() {
        return hotspot_count;
    }

    public List<Event> getInitialEvents() {
        return initial_events;
    }

    public Long getLikesCount() {
        return likes_count;
    }

    public Long getTipsCount() {
        return tips_count;
    }

    public Long getUsersCount() {
        return users_count;
    }

    public void setConnectionsСount(Long connections_count) {
        this.connections_count = connections_count;
    }

    public void setCountryStat(HashMap<String, Long> country_stat) {
        this.country_stat = country_stat;
    }

    public void setEvents(List<Event> events) {
        this.events = events;
    }

    public void setHotspotCount(Long hotspot_count) {
        this.hotspot_count = hotspot_count;
    }

    public void setInitialEvents(List<Event> initial_events) {
        this.initial_events = initial_events;
    }

    public void setLikesCount(Long likes_count) {
        this.likes_count = likes_count;
    }

    public void setTipsCount(Long tips_count) {
        this.tips_count = tips_count;
    }

    public void setUsersCount(Long users_count) {
        this.users_count = users_count;
    }

    /**
     * Declared after the accessors; the snake-case field names differ from the camel-case accessor
     * names.
     */
    private Long connections_count;
    private HashMap<String, Long> country_stat;
    private List<Event> events;
    private Long hotspot_count;
    private List<Event> initial_events;
    private Long likes_count;
    private Long tips_count;
    private Long users_count;
}
