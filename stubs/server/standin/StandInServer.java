/*
 * Stand-in for the servers the app and its SDK call (the app's API, ip-api, Google Places, Yahoo weather, the
 * captive-portal probe, and the SDK's config, upload and speed-test servers): one small JDK HTTP server on a
 * loopback port. Each part mounts its own endpoints and keeps what it is sent.
 */
package standin;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;

public class StandInServer {

    private final HttpServer http;
    private final AppApi app;

    private StandInServer(HttpServer http, AppApi app) {
        this.http = http;
        this.app = app;
    }

    /** Starts on 127.0.0.1 at the given port (0 picks a free one). */
    public static StandInServer start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        AppApi app = AppApi.mount(http);
        ThirdPartyApi.mount(http, app);
        SdkApi.mount(http);
        http.start();
        return new StandInServer(http, app);
    }

    /** The base URL to give the app's server setting, e.g. http://127.0.0.1:8080 */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** The app's API part, to put on it what other clients would have put there. */
    public AppApi app() {
        return app;
    }

    public void stop() {
        http.stop(0);
    }
}
