/*
 * Stand-in for ip-api, Google Places, Yahoo weather and the connectivity probes: the endpoints the callers use,
 * mounted on StandInServer. Places are the named hotspots the app's API part holds, in the city and country their
 * "city_id" names; the weather service answers the "weather" ({"code":..,"temp_c":..}) a city of the app's API part
 * holds for the place text it is asked about; ip-api answers as it does for a private address; the probes answer as a working internet connection.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class ThirdPartyApi {

    private static final String SUCCESS_PAGE = "<HTML><HEAD><TITLE>Success</TITLE></HEAD><BODY>Success</BODY></HTML>";

    static void mount(HttpServer http, AppApi app) {
        // Every request here gets the private-range failure with the caller's own address,
        // whatever address its path names. Real ip-api gives a location for a public address and
        // looks up the address in the path.
        http.createContext("/json", exchange -> {
            // ip-api gives no place for a loopback or private address.
            JsonObject result = new JsonObject();
            result.addProperty("status", "fail");
            result.addProperty("message", "private range");
            result.addProperty("query", exchange.getRemoteAddress().getAddress().getHostAddress());
            AppApi.send(exchange, 200, result);
        });
        http.createContext("/maps/api/place/", exchange -> places(exchange, app));
        http.createContext("/v1/public/yql", exchange -> weather(exchange, app));
        http.createContext("/hotspot-detect.html", exchange -> text(exchange, SUCCESS_PAGE));
        http.createContext("/test", exchange -> text(exchange, "OK"));
        // The speed-test server that /speed_test_servers names: an upload is read and counted, a download gets
        // the "size" bytes it asks for.
        http.createContext("/speedtest/", exchange -> {
            boolean upload = exchange.getRequestMethod().equals("POST");
            long size = upload ? exchange.getRequestBody().transferTo(OutputStream.nullOutputStream())
                    : Long.parseLong(AppApi.query(exchange).getOrDefault("size", "0"));
            exchange.sendResponseHeaders(200, upload ? -1 : size);
            try (OutputStream out = exchange.getResponseBody()) {
                if (!upload) out.write(new byte[(int) size]);
            }
        });
    }

    /**
     * Unlike Google Places, this stub checks no API key. The details request answers NOT_FOUND for
     * an unknown id.
     */
    private static void places(HttpExchange exchange, AppApi app) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = AppApi.query(exchange);
        JsonArray results = new JsonArray();
        if (path.endsWith("/details/json")) {
            for (JsonObject venue : app.hotspots().values()) {
                if (placeId(venue).equals(query.get("placeid"))) {
                    JsonObject details = place(venue);
                    JsonArray components = new JsonArray();
                    for (JsonObject country : app.countries()) {
                        for (JsonElement city : country.has("cities") ? country.getAsJsonArray("cities") : new JsonArray()) {
                            if (venue.has("city_id") && city.getAsJsonObject().get("id").equals(venue.get("city_id"))) {
                                components.add(component(city.getAsJsonObject(), "locality"));
                                components.add(component(country, "country"));
                            }
                        }
                    }
                    details.add("address_components", components);
                    JsonObject result = new JsonObject();
                    result.addProperty("status", "OK");
                    result.add("result", details);
                    AppApi.send(exchange, 200, result);
                    return;
                }
            }
            JsonObject result = new JsonObject();
            result.addProperty("status", "NOT_FOUND");
            AppApi.send(exchange, 200, result);
            return;
        }
        boolean nearby = path.endsWith("/nearbysearch/json");
        String words = (nearby ? query.getOrDefault("keyword", "") : query.getOrDefault("query", "")).toLowerCase(Locale.ROOT);
        double lat = 0, lng = 0, radius = 0;
        if (nearby) {
            String[] location = query.get("location").split(",");
            lat = Double.parseDouble(location[0]);
            lng = Double.parseDouble(location[1]);
            radius = Double.parseDouble(query.getOrDefault("radius", "0"));
        }
        for (JsonObject venue : app.hotspots().values()) {
            String name = venue.has("name") && !venue.get("name").isJsonNull() ? venue.get("name").getAsString() : "";
            // A hotspot matches only when its name holds the keyword or query text as a lowercase
            // substring. An empty text matches every named hotspot.
            if (name.isEmpty() || !name.toLowerCase(Locale.ROOT).contains(words)) {
                continue;
            }
            if (nearby && metres(lat, lng, venue.get("lat").getAsDouble(), venue.get("lng").getAsDouble()) > radius) {
                continue;
            }
            JsonObject place = place(venue);
            place.add(nearby ? "vicinity" : "formatted_address", venue.get("address"));
            results.add(place);
        }
        JsonObject result = new JsonObject();
        // All matches come back in one answer. Google Places pages larger result sets with a
        // next_page_token, which this stub never gives.
        result.addProperty("status", results.size() > 0 ? "OK" : "ZERO_RESULTS");
        result.add("results", results);
        AppApi.send(exchange, 200, result);
    }

    private static JsonObject component(JsonObject named, String type) {
        JsonArray types = new JsonArray();
        types.add(type);
        JsonObject component = new JsonObject();
        component.add("long_name", named.get("name"));
        component.add("short_name", named.has("code") ? named.get("code") : named.get("name"));
        component.add("types", types);
        return component;
    }

    /** Yahoo's YQL weather query: the weather of the first city whose name, or whose country's name, the text holds. */
    private static void weather(HttpExchange exchange, AppApi app) throws IOException {
        String q = AppApi.query(exchange).getOrDefault("q", "");
        Matcher text = Pattern.compile("text=\"([^\"]*)\"").matcher(q);
        String place = text.find() ? text.group(1) : "";
        JsonObject results = null;
        for (JsonObject country : app.countries()) {
            for (JsonElement c : country.has("cities") ? country.getAsJsonArray("cities") : new JsonArray()) {
                JsonObject city = c.getAsJsonObject();
                if (results == null && city.has("weather") && !place.isEmpty() && (place.contains(city.get("name").getAsString())
                        || place.contains(country.get("name").getAsString()))) {
                    JsonObject weather = city.getAsJsonObject("weather");
                    double celsius = weather.get("temp_c").getAsDouble();
                    JsonObject condition = new JsonObject();
                    condition.add("code", weather.get("code"));
                    condition.addProperty("temp", String.valueOf(Math.round(q.contains("u='f'") ? celsius * 9 / 5 + 32 : celsius)));
                    JsonObject item = new JsonObject();
                    item.add("condition", condition);
                    JsonObject channel = new JsonObject();
                    channel.add("item", item);
                    results = new JsonObject();
                    results.add("channel", channel);
                }
            }
        }
        JsonObject query = new JsonObject();
        query.addProperty("count", results == null ? 0 : 1);
        query.add("results", results);
        JsonObject result = new JsonObject();
        result.add("query", query);
        AppApi.send(exchange, 200, result);
    }

    private static JsonObject place(JsonObject venue) {
        JsonObject location = new JsonObject();
        location.add("lat", venue.get("lat"));
        location.add("lng", venue.get("lng"));
        JsonObject geometry = new JsonObject();
        geometry.add("location", location);
        JsonArray types = new JsonArray();
        types.add("establishment");
        JsonObject place = new JsonObject();
        place.addProperty("place_id", placeId(venue));
        place.add("name", venue.get("name"));
        place.add("types", types);
        place.add("geometry", geometry);
        return place;
    }

    private static String placeId(JsonObject venue) {
        JsonElement id = venue.get("google_place_id");
        return id != null && !id.isJsonNull() ? id.getAsString() : "hotspot-" + venue.get("id").getAsString();
    }

    private static double metres(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private static void text(HttpExchange exchange, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/html");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
