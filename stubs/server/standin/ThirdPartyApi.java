/* Stand-in for ip-api, Google Places, Yahoo weather and the captive-portal probe: the endpoints the callers use, mounted on StandInServer. */
package standin;

import com.sun.net.httpserver.HttpServer;

class ThirdPartyApi {

    static void mount(HttpServer http) {
    }
}
