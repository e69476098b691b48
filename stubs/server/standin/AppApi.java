/* Stand-in for the app's own API: the endpoints the callers use, mounted on StandInServer. */
package standin;

import com.sun.net.httpserver.HttpServer;

class AppApi {

    static void mount(HttpServer http) {
    }
}
