/*
 * Stand-in for the app's own API: the endpoints the callers use, mounted on StandInServer. It keeps users (by session
 * token), installations, countries and cities, hotspots with their tips, votes, notifications, purchased cities and
 * the logs and statistics it is sent, and answers from what it holds in the JSON the app's DTOs read.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AppApi {

    private static final Pattern CITIES = Pattern.compile("/countries/(\\d+)/cities");
    private static final Pattern MARK_READ = Pattern.compile("/notifications/(\\d+)/mark_as_read");
    private static final Pattern CITY_HOTSPOTS = Pattern.compile("/user/purchased_cities/(\\d+)");

    private long nextId = 1;
    private final Map<String, JsonObject> users = new LinkedHashMap<>();        // session token -> user
    private final Map<String, String> socialTokens = new HashMap<>();           // social token -> session token
    private final Map<Long, JsonObject> installations = new LinkedHashMap<>();
    private final Map<Long, JsonObject> countries = new LinkedHashMap<>();
    private final Map<Long, JsonObject> hotspots = new LinkedHashMap<>();       // id -> venue (with updated_at)
    private final Map<Long, Long> deletedHotspots = new LinkedHashMap<>();      // id -> time removed (s)
    private final Map<Long, Set<Long>> purchasedCities = new HashMap<>();      // user id -> city ids
    private final Map<Long, List<JsonObject>> notifications = new HashMap<>(); // user id -> newest first
    /** What the app sent that nothing reads back: connection logs, device logs, scans, searches, sessions. */
    private final Map<String, List<JsonElement>> received = new HashMap<>();

    static AppApi mount(HttpServer http) {
        AppApi api = new AppApi();
        for (String path : new String[]{"/handshake", "/users/social_sign_in", "/user", "/countries", "/nearby_city",
                "/current_time", "/hotspots", "/hotspot_cancellations", "/votes", "/notifications", "/scoreboard",
                "/speed_test_servers", "/ip_info", "/search_data", "/connection_logs", "/device_logs",
                "/hotspots_information", "/hotspot_stats", "/speed_tests"}) {
            http.createContext(path, exchange -> {
                try {
                    synchronized (api) {
                        api.handle(exchange);
                    }
                } catch (RuntimeException e) {
                    send(exchange, 500, error(String.valueOf(e)));
                }
            });
        }
        return api;
    }

    // ---- what a test or the start puts on the server beside what the app sends

    /** Adds a user and returns its session token. */
    public synchronized String addUser(String name) {
        JsonObject user = new JsonObject();
        user.addProperty("id", nextId++);
        user.addProperty("name", name);
        user.addProperty("score", 0);
        user.add("votes", new JsonArray());
        String token = UUID.randomUUID().toString();
        users.put(token, user);
        return token;
    }

    public synchronized long userId(String token) {
        return users.get(token).get("id").getAsLong();
    }

    /** A country as the app reads it, with its cities: {"id":..,"name":..,"code":..,"cities":[..]}. */
    public synchronized void addCountry(String json) {
        JsonObject country = JsonParser.parseString(json).getAsJsonObject();
        countries.put(country.get("id").getAsLong(), country);
    }

    /** A venue as the app reads it, with its tips; "city_id" ties it to a city. */
    public synchronized void addHotspot(String json) {
        JsonObject venue = JsonParser.parseString(json).getAsJsonObject();
        venue.addProperty("updated_at", now());
        hotspots.put(venue.get("id").getAsLong(), venue);
    }

    public synchronized void removeHotspot(long id) {
        if (hotspots.remove(id) != null) {
            deletedHotspots.put(id, now());
        }
    }

    public synchronized void addPurchase(String token, long cityId) {
        purchasedCities.computeIfAbsent(userId(token), k -> new LinkedHashSet<>()).add(cityId);
    }

    public synchronized List<JsonElement> received(String what) {
        return received.getOrDefault(what, new ArrayList<>());
    }

    public synchronized Map<Long, JsonObject> hotspots() {
        return new LinkedHashMap<>(hotspots);
    }

    public synchronized List<JsonObject> countries() {
        return new ArrayList<>(countries.values());
    }

    // ---- the endpoints

    private void handle(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = query(exchange);
        JsonElement body = body(exchange);
        JsonObject user = users.get(query.get("session_token"));
        Matcher m;

        if (path.equals("/handshake") && method.equals("POST")) {
            long id = nextId++;
            installations.put(id, body.getAsJsonObject());
            JsonObject result = new JsonObject();
            result.addProperty("installation_id", id);
            send(exchange, 200, result);
        } else if (path.equals("/users/social_sign_in") && method.equals("POST")) {
            socialSignIn(exchange, body.getAsJsonObject().getAsJsonObject("user"));
        } else if (path.equals("/user") && method.equals("PUT")) {
            if (user == null) {
                send(exchange, 401, error("Invalid session token"));
                return;
            }
            JsonObject sent = body.getAsJsonObject().getAsJsonObject("user");
            for (String key : new String[]{"name", "email", "country", "push_token", "user_wants_push", "lang"}) {
                if (sent != null && sent.has(key) && !sent.get(key).isJsonNull()) {
                    user.add(key, sent.get(key));
                }
            }
            send(exchange, 200, signInResult(query.get("session_token")));
        } else if (path.equals("/user/purchased_cities") && method.equals("GET")) {
            if (user == null) {
                send(exchange, 401, error("Invalid session token"));
                return;
            }
            JsonArray ids = new JsonArray();
            purchasedCities.getOrDefault(user.get("id").getAsLong(), new LinkedHashSet<>()).forEach(ids::add);
            send(exchange, 200, ids);
        } else if ((m = CITY_HOTSPOTS.matcher(path)).matches() && method.equals("GET")) {
            long cityId = Long.parseLong(m.group(1));
            if (user == null || !purchasedCities.getOrDefault(user.get("id").getAsLong(), new LinkedHashSet<>()).contains(cityId)
                    && !isFreeCity(cityId)) {
                send(exchange, 401, error("City is not purchased"));
                return;
            }
            JsonObject result = new JsonObject();
            JsonArray add = new JsonArray();
            for (JsonObject venue : hotspots.values()) {
                if (venue.has("city_id") && venue.get("city_id").getAsLong() == cityId) {
                    add.add(venue);
                }
            }
            result.add("add", add);
            result.add("delete", new JsonArray());
            send(exchange, 200, result);
        } else if (path.equals("/countries") && method.equals("GET")) {
            JsonArray result = new JsonArray();
            for (JsonObject country : countries.values()) {
                JsonObject copy = country.deepCopy();
                if (!"true".equals(query.get("with_cities"))) {
                    copy.remove("cities");
                }
                result.add(copy);
            }
            send(exchange, 200, result);
        } else if ((m = CITIES.matcher(path)).matches() && method.equals("GET")) {
            JsonObject country = countries.get(Long.parseLong(m.group(1)));
            if (country == null) {
                send(exchange, 404, error("Unknown country"));
                return;
            }
            send(exchange, 200, country.has("cities") ? country.get("cities") : new JsonArray());
        } else if (path.equals("/nearby_city") && method.equals("GET")) {
            nearbyCity(exchange, Double.parseDouble(query.get("lat")), Double.parseDouble(query.get("lng")));
        } else if (path.equals("/current_time") && method.equals("GET")) {
            send(exchange, 200, JsonParser.parseString(String.valueOf(System.currentTimeMillis())));
        } else if (path.equals("/hotspots") && method.equals("GET")) {
            hotspotsInBounds(exchange, query);
        } else if (path.equals("/hotspot_cancellations") && method.equals("GET")) {
            JsonObject result = new JsonObject();
            JsonArray requests = new JsonArray();
            for (Long id : deletedHotspots.keySet()) {
                JsonObject request = new JsonObject();
                request.addProperty("hotspot_id", id);
                requests.add(request);
            }
            result.add("hotspot_cancellation_requests", requests);
            send(exchange, 200, result);
        } else if (path.equals("/votes") && method.equals("POST")) {
            if (user == null) {
                send(exchange, 401, error("Invalid session token"));
                return;
            }
            for (JsonElement vote : body.getAsJsonObject().getAsJsonArray("votes")) {
                vote(user, vote.getAsJsonObject());
            }
            send(exchange, 200, new JsonObject());
        } else if (path.equals("/notifications") && method.equals("GET")) {
            JsonArray result = new JsonArray();
            if (user != null) {
                notifications.getOrDefault(user.get("id").getAsLong(), new ArrayList<>()).forEach(result::add);
            }
            send(exchange, 200, result);
        } else if ((m = MARK_READ.matcher(path)).matches() && method.equals("PUT")) {
            long id = Long.parseLong(m.group(1));
            for (JsonObject n : user == null ? new ArrayList<JsonObject>() : notifications.getOrDefault(user.get("id").getAsLong(), new ArrayList<>())) {
                if (n.get("id").getAsLong() == id) {
                    n.addProperty("read", true);
                    send(exchange, 200, n);
                    return;
                }
            }
            send(exchange, 404, error("Unknown notification"));
        } else if (path.equals("/notifications/read_all") && method.equals("PUT")) {
            if (user == null) {
                send(exchange, 401, error("Invalid session token"));
                return;
            }
            notifications.getOrDefault(user.get("id").getAsLong(), new ArrayList<>()).forEach(n -> n.addProperty("read", true));
            send(exchange, 200, status(200));
        } else if (path.equals("/scoreboard") && method.equals("GET")) {
            JsonArray result = new JsonArray();
            for (JsonObject u : ranked()) {
                JsonObject line = new JsonObject();
                line.add("id", u.get("id"));
                line.add("name", u.get("name"));
                line.add("score", u.get("score"));
                result.add(line);
            }
            send(exchange, 200, result);
        } else if (path.equals("/speed_test_servers") && method.equals("GET")) {
            // This server is the one speed-test server it knows.
            String host = exchange.getLocalAddress().getAddress().getHostAddress() + ":" + exchange.getLocalAddress().getPort();
            JsonObject server = new JsonObject();
            server.addProperty("id", 1);
            server.addProperty("name", "stand-in");
            server.addProperty("host", host);
            server.addProperty("url", "http://" + host + "/speedtest/upload.php");
            JsonArray result = new JsonArray();
            result.add(server);
            send(exchange, 200, result);
        } else if (path.equals("/ip_info") && method.equals("GET")) {
            JsonObject result = new JsonObject();
            result.addProperty("ip", exchange.getRemoteAddress().getAddress().getHostAddress());
            send(exchange, 200, result);
        } else if (path.equals("/hotspots_information") && method.equals("POST")) {
            keep("hotspots_information", body);
            for (JsonElement scan : body.getAsJsonObject().getAsJsonArray("hotspots_information")) {
                addScannedHotspots(scan.getAsJsonObject());
            }
            send(exchange, 200, status(200));
        } else if (path.equals("/hotspot_stats") && method.equals("POST")) {
            JsonObject session = new JsonObject();
            query.forEach(session::addProperty);
            keep("hotspot_stats", session);
            send(exchange, 200, status(200));
        } else if (method.equals("POST") && (path.equals("/search_data") || path.equals("/connection_logs") || path.equals("/device_logs") || path.equals("/speed_tests"))) {
            keep(path.substring(1), body);
            send(exchange, 200, new JsonObject());
        } else {
            send(exchange, 404, error("No route for " + method + " " + path));
        }
    }

    private void socialSignIn(HttpExchange exchange, JsonObject sent) throws IOException {
        String social = null;
        for (String key : new String[]{"facebook_token", "google_token", "vk_token", "twitter_token", "foursquare_token"}) {
            if (sent != null && sent.has(key) && !sent.get(key).isJsonNull() && !sent.get(key).getAsString().isEmpty()) {
                social = key + ":" + sent.get(key).getAsString();
            }
        }
        if (social == null) {
            send(exchange, 401, error("No social network token"));
            return;
        }
        String token = socialTokens.get(social);
        if (token == null) {
            token = addUser(sent.has("name") ? sent.get("name").getAsString() : "User " + nextId);
            socialTokens.put(social, token);
        }
        send(exchange, 200, signInResult(token));
    }

    private JsonObject signInResult(String token) {
        JsonObject user = users.get(token);
        JsonObject result = new JsonObject();
        result.add("id", user.get("id"));
        result.addProperty("session_token", token);
        JsonObject profile = new JsonObject();
        profile.add("name", user.get("name"));
        profile.add("email", user.get("email"));
        result.add("profile", profile);
        JsonObject device = new JsonObject();
        device.add("country", user.get("country"));
        device.addProperty("user_wants_push", user.has("user_wants_push") && "yes".equalsIgnoreCase(user.get("user_wants_push").getAsString()));
        result.add("device", device);
        result.add("country", user.get("country"));
        result.add("votes", user.get("votes"));
        result.add("score", user.get("score"));
        result.addProperty("rank", ranked().indexOf(user) + 1);
        JsonArray own = new JsonArray();
        int tips = 0;
        for (JsonObject venue : hotspots.values()) {
            for (JsonElement tip : tipsOf(venue)) {
                if (isOwner(tip.getAsJsonObject(), user)) {
                    tips++;
                    JsonObject hotspot = new JsonObject();
                    for (String key : new String[]{"id", "name", "ssid", "bssid", "category"}) {
                        hotspot.add(key, venue.get(key));
                    }
                    hotspot.addProperty("lat", String.valueOf(venue.get("lat")));
                    hotspot.addProperty("lng", String.valueOf(venue.get("lng")));
                    own.add(hotspot);
                }
            }
        }
        result.addProperty("tips_count", tips);
        result.add("hotspots", own);
        result.addProperty("is_ads_free", false);
        return result;
    }

    /** Stores the user's vote on a tip (replacing an earlier one); a like scores for the tip's owner and tells them. */
    private void vote(JsonObject user, JsonObject vote) {
        long tipId = vote.get("tip_id").getAsLong();
        JsonArray votes = user.getAsJsonArray("votes");
        for (int i = votes.size() - 1; i >= 0; i--) {
            if (votes.get(i).getAsJsonObject().get("tip_id").getAsLong() == tipId) {
                votes.remove(i);
            }
        }
        votes.add(vote);
        boolean like = vote.has("like") && !vote.get("like").isJsonNull() && vote.get("like").getAsBoolean();
        for (JsonObject venue : hotspots.values()) {
            for (JsonElement tip : tipsOf(venue)) {
                if (tip.getAsJsonObject().get("id").getAsLong() != tipId || !like) {
                    continue;
                }
                for (JsonObject owner : users.values()) {
                    if (isOwner(tip.getAsJsonObject(), owner) && owner != user) {
                        owner.addProperty("score", owner.get("score").getAsInt() + 1);
                        JsonObject n = new JsonObject();
                        n.addProperty("id", nextId++);
                        n.addProperty("read", false);
                        n.addProperty("type", "like");
                        n.addProperty("created_at", now());
                        n.addProperty("tip_id", tipId);
                        n.addProperty("title", user.get("name").getAsString() + " liked your tip");
                        JsonArray selected = new JsonArray();
                        selected.add(user.get("name"));
                        n.add("selected", selected);
                        JsonObject by = new JsonObject();
                        by.add("id", user.get("id"));
                        by.add("name", user.get("name"));
                        n.add("liked_by_user", by);
                        n.add("data", venue);
                        notifications.computeIfAbsent(owner.get("id").getAsLong(), k -> new ArrayList<>()).add(0, n);
                    }
                }
            }
        }
    }

    private void hotspotsInBounds(HttpExchange exchange, Map<String, String> query) throws IOException {
        double swLat = Double.parseDouble(query.get("sw_lat")), swLng = Double.parseDouble(query.get("sw_lng"));
        double neLat = Double.parseDouble(query.get("ne_lat")), neLng = Double.parseDouble(query.get("ne_lng"));
        long since = Long.parseLong(query.getOrDefault("last_updated", "0"));
        JsonArray add = new JsonArray();
        for (JsonObject venue : hotspots.values()) {
            double lat = venue.get("lat").getAsDouble(), lng = venue.get("lng").getAsDouble();
            if (lat >= swLat && lat <= neLat && lng >= swLng && lng <= neLng && venue.get("updated_at").getAsLong() >= since) {
                add.add(venue);
            }
        }
        JsonArray delete = new JsonArray();
        deletedHotspots.forEach((id, at) -> {
            if (at >= since) {
                delete.add(id);
            }
        });
        JsonObject result = new JsonObject();
        result.add("add", add);
        result.add("delete", delete);
        send(exchange, 200, result);
    }

    /** Each network seen in a scan becomes a hotspot at the scan's place, or refreshes the one with its bssid. */
    private void addScannedHotspots(JsonObject scan) {
        if (!scan.has("lat") || !scan.has("lng") || !scan.has("hotspots")) {
            return;
        }
        for (JsonElement seen : scan.getAsJsonArray("hotspots")) {
            JsonObject ap = seen.getAsJsonObject();
            if (!ap.has("bssid")) {
                continue;
            }
            JsonObject venue = null;
            for (JsonObject v : hotspots.values()) {
                if (v.has("bssid") && v.get("bssid").getAsString().equalsIgnoreCase(ap.get("bssid").getAsString())) {
                    venue = v;
                }
            }
            if (venue == null) {
                venue = new JsonObject();
                venue.addProperty("id", nextId++);
                venue.add("name", ap.get("ssid"));
                venue.add("ssid", ap.get("ssid"));
                venue.add("bssid", ap.get("bssid"));
                venue.add("lat", scan.get("lat"));
                venue.add("lng", scan.get("lng"));
                venue.add("tips", new JsonArray());
                hotspots.put(venue.get("id").getAsLong(), venue);
            }
            venue.addProperty("last_seen_at", now());
            venue.addProperty("updated_at", now());
        }
    }

    private void nearbyCity(HttpExchange exchange, double lat, double lng) throws IOException {
        JsonObject best = null, bestCountry = null;
        double bestDistance = Double.MAX_VALUE;
        for (JsonObject country : countries.values()) {
            for (JsonElement c : country.has("cities") ? country.getAsJsonArray("cities") : new JsonArray()) {
                JsonObject city = c.getAsJsonObject();
                if (!city.has("center_lat") || !city.has("center_lng")) {
                    continue;
                }
                double dLat = city.get("center_lat").getAsDouble() - lat, dLng = city.get("center_lng").getAsDouble() - lng;
                double distance = dLat * dLat + dLng * dLng;
                if (distance < bestDistance) {
                    bestDistance = distance;
                    best = city;
                    bestCountry = country;
                }
            }
        }
        if (best == null) {
            send(exchange, 404, error("No city known"));
            return;
        }
        JsonObject result = new JsonObject();
        result.add("city", best);
        JsonObject country = bestCountry.deepCopy();
        country.remove("cities");
        result.add("country", country);
        send(exchange, 200, result);
    }

    private boolean isFreeCity(long cityId) {
        for (JsonObject country : countries.values()) {
            for (JsonElement c : country.has("cities") ? country.getAsJsonArray("cities") : new JsonArray()) {
                JsonObject city = c.getAsJsonObject();
                if (city.get("id").getAsLong() == cityId) {
                    return city.has("is_free") && city.get("is_free").getAsBoolean();
                }
            }
        }
        return false;
    }

    private List<JsonObject> ranked() {
        List<JsonObject> list = new ArrayList<>(users.values());
        list.sort((a, b) -> b.get("score").getAsInt() - a.get("score").getAsInt());
        return list;
    }

    private static JsonArray tipsOf(JsonObject venue) {
        return venue.has("tips") ? venue.getAsJsonArray("tips") : new JsonArray();
    }

    private static boolean isOwner(JsonObject tip, JsonObject user) {
        return tip.has("owner_id") && !tip.get("owner_id").isJsonNull() && tip.get("owner_id").getAsLong() == user.get("id").getAsLong();
    }

    private void keep(String what, JsonElement value) {
        received.computeIfAbsent(what, k -> new ArrayList<>()).add(value);
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    // ---- plumbing shared with ThirdPartyApi

    static JsonObject status(int code) {
        JsonObject result = new JsonObject();
        result.addProperty("status_code", code);
        return result;
    }

    static JsonObject error(String message) {
        JsonObject result = new JsonObject();
        JsonArray errors = new JsonArray();
        errors.add(message);
        result.add("errors", errors);
        return result;
    }

    static Map<String, String> query(HttpExchange exchange) {
        Map<String, String> result = new LinkedHashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                // The first value wins when a name comes twice.
                result.putIfAbsent(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return result;
    }

    static JsonElement body(HttpExchange exchange) throws IOException {
        String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        return text.isEmpty() ? new JsonObject() : JsonParser.parseString(text);
    }

    static void send(HttpExchange exchange, int code, JsonElement json) throws IOException {
        byte[] bytes = json.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
