/*
 * Stand-in for the data-collection SDK's config, upload and speed-test servers: the endpoints the callers use, mounted on
 * StandInServer.
 * - /config/back/: GET answers the config the server holds: the SDK's own bundled default
 *   (src/main/res/raw/default_config.json), whose test servers reach this server through the server setting.
 * - /android/v3/{core,session,report,wifiscan,speed,daily}: POST checks the X-hmac signature (HMAC-SHA256 of the body,
 *   keyed with the key the native stand-in gives, which is none) and keeps the JSON it was sent (gunzipped); GET
 *   answers the kept bodies of that table as a JSON array.
 * - /speedtest/data.zip and /data.zip (the download servers) stream bytes; "/" (the latency and upload servers, bare
 *   hosts) answers at once and counts the bytes it is POSTed (a GET answers the count); "/?format=txt" (the public
 *   address lookup) answers the caller's address.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;
import java.util.zip.GZIPInputStream;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

class SdkApi {

    /** The signing key the native stand-in (stubs/native/native-lib.c) gives: none. */
    static final String SIGNING_KEY_HEX = "";
    /** Bytes one download answers. */
    static final long DOWNLOAD_BYTES = 64L * 1024 * 1024;

    static void mount(HttpServer http) {
        // Speed tests open several connections at once: they need more than one handler thread.
        if (http.getExecutor() == null) http.setExecutor(Executors.newCachedThreadPool());
        String config = defaultConfig();
        Map<String, List<String>> uploads = new HashMap<>();
        AtomicLong uploadedBytes = new AtomicLong();

        http.createContext("/config/back/", ex -> send(ex, 200, config));

        http.createContext("/android/v3/", ex -> {
            String table = ex.getRequestURI().getPath().substring("/android/v3/".length());
            if ("GET".equals(ex.getRequestMethod())) {
                JsonArray list = new JsonArray();
                synchronized (uploads) {
                    for (String body : uploads.getOrDefault(table, new ArrayList<>())) list.add(JsonParser.parseString(body));
                }
                send(ex, 200, list.toString());
                return;
            }
            byte[] body = readAll(ex.getRequestBody());
            String signature = ex.getRequestHeaders().getFirst("X-hmac");
            if (signature == null || !signature.equals(hmac(body))) {
                send(ex, 401, "{\"error\":\"bad signature\"}");
                return;
            }
            if ("gzip".equalsIgnoreCase(ex.getRequestHeaders().getFirst("Content-Encoding"))) {
                body = readAll(new GZIPInputStream(new java.io.ByteArrayInputStream(body)));
            }
            String json = new String(body, StandardCharsets.UTF_8);
            JsonObject parsed = JsonParser.parseString(json).getAsJsonObject();
            if (!parsed.has("installation") || !parsed.has("reports")) {
                send(ex, 400, "{\"error\":\"installation and reports expected\"}");
                return;
            }
            synchronized (uploads) {
                uploads.computeIfAbsent(table, k -> new ArrayList<>()).add(json);
            }
            send(ex, 200, "{\"received\":" + parsed.getAsJsonArray("reports").size() + "}");
        });

        HttpHandler download = ex -> {
            ex.sendResponseHeaders(200, DOWNLOAD_BYTES);
            byte[] chunk = new byte[64 * 1024];
            try (OutputStream out = ex.getResponseBody()) {
                for (long sent = 0; sent < DOWNLOAD_BYTES; sent += chunk.length) out.write(chunk);
            } catch (IOException clientStopped) {
                // The test stops reading when its time is up.
            }
        };
        http.createContext("/speedtest/data.zip", download);
        http.createContext("/data.zip", download);

        // The latency servers and the upload server of the config are bare hosts: their requests come to "/".
        http.createContext("/", ex -> {
            if (!"/".equals(ex.getRequestURI().getPath())) {
                send(ex, 404, "{}");
                return;
            }
            if ("POST".equals(ex.getRequestMethod())) {
                byte[] buffer = new byte[64 * 1024];
                InputStream in = ex.getRequestBody();
                try {
                    for (int n; (n = in.read(buffer)) != -1; ) uploadedBytes.addAndGet(n);
                } catch (IOException clientStopped) {
                    // The test stops writing when its time is up.
                    ex.close();
                    return;
                }
            }
            if ("format=txt".equals(ex.getRequestURI().getQuery())) {
                // The public-address lookup: the caller's address as this server sees it.
                byte[] address = ex.getRemoteAddress().getAddress().getHostAddress().getBytes(StandardCharsets.UTF_8);
                ex.sendResponseHeaders(200, address.length);
                try (OutputStream out = ex.getResponseBody()) {
                    out.write(address);
                }
                return;
            }
            if ("HEAD".equals(ex.getRequestMethod())) {
                ex.sendResponseHeaders(200, -1);
                ex.close();
                return;
            }
            send(ex, 200, String.valueOf(uploadedBytes.get()));
        });
    }

    /** The SDK's bundled default config (its download, upload and latency servers reach this server through the server setting). */
    private static String defaultConfig() {
        try {
            return new String(Files.readAllBytes(Paths.get("src/main/res/raw/default_config.json")), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException("the SDK's default config is missing", e);
        }
    }

    /** Upper-case hex HMAC-SHA256 of the body; HMAC pads the key with zero bytes, so no key is one zero byte. */
    static String hmac(byte[] body) {
        try {
            byte[] key = new byte[SIGNING_KEY_HEX.length() / 2];
            for (int i = 0; i < key.length; i++) key[i] = (byte) Integer.parseInt(SIGNING_KEY_HEX.substring(2 * i, 2 * i + 2), 16);
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key.length == 0 ? new byte[1] : key, "HmacSHA256"));
            StringBuilder hex = new StringBuilder();
            for (byte b : mac.doFinal(body)) hex.append(String.format("%02X", b));
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int code, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json");
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
