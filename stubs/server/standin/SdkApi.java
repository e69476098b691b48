/* Stand-in for the data-collection SDK's config, upload and speed-test servers: the endpoints the callers use, mounted on StandInServer. */
package standin;

import com.sun.net.httpserver.HttpServer;

class SdkApi {

    static void mount(HttpServer http) {
    }
}
