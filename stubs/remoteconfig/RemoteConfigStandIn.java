// Stand-in for the remote-config service: answers GET /config with a flat JSON object of the
// values it holds (empty until a caller puts some), as the app's remote-config stand-in SDK reads
// them. Loopback only. The app reaches it through the manifest meta-data
// com.google.firebase.remoteconfig.Endpoint (http://127.0.0.1:18091/config).
// Run: RemoteConfigStandIn [port] [key=value ...] (default 18091); tests call start(port).
package remoteconfig;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class RemoteConfigStandIn {

    public static final int PORT = 18091;

    private static final JsonAdapter<Map<String, String>> VALUES = new Moshi.Builder().build()
            .adapter(Types.newParameterizedType(Map.class, String.class, String.class));

    /** The values served, by key. */
    public final Map<String, String> values = new ConcurrentHashMap<>();
    /** How many fetches were answered. */
    public final AtomicInteger fetches = new AtomicInteger();

    private HttpServer http;

    public static void main(String[] args) throws Exception {
        RemoteConfigStandIn service = new RemoteConfigStandIn().start(args.length > 0 ? Integer.parseInt(args[0]) : PORT);
        for (int i = 1; i < args.length; i++) {
            String[] pair = args[i].split("=", 2);
            service.values.put(pair[0], pair.length > 1 ? pair[1] : "");
        }
        System.out.println("remote-config stand-in: http://127.0.0.1:" + service.http.getAddress().getPort() + "/config");
    }

    public RemoteConfigStandIn start(int port) throws IOException {
        http = net.LoopbackHttp.bind(port);
        http.createContext("/config", this::serveValues);
        http.start();
        return this;
    }

    public void stop() {
        http.stop(0);
    }

    private void serveValues(HttpExchange exchange) throws IOException {
        byte[] body = VALUES.toJson(values).getBytes(StandardCharsets.UTF_8);
        fetches.incrementAndGet();
        exchange.getResponseHeaders().add("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
