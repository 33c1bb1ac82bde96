// Stand-in for the analytics service: takes the SDK's event uploads (POST /track, form field
// `data` holding a JSON array of {"event", "properties"}; base64 is also taken), keeps the events
// and answers "1" as the service does. Loopback only. The app reaches it through the manifest
// meta-data com.mixpanel.android.MPConfig.EventsEndpoint (http://127.0.0.1:18090/track).
// Run: AnalyticsStandIn [port] (default 18090); tests call start(port).
package analytics;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class AnalyticsStandIn {

    public static final int PORT = 18090;

    private static final JsonAdapter<List<Map<String, Object>>> EVENTS = new Moshi.Builder().build()
            .adapter(Types.newParameterizedType(List.class,
                    Types.newParameterizedType(Map.class, String.class, Object.class)));

    /** Every event received, in order: {"event": name, "properties": {...}}. */
    public final List<Map<String, Object>> events = new CopyOnWriteArrayList<>();

    private HttpServer http;

    public static void main(String[] args) throws Exception {
        AnalyticsStandIn service = new AnalyticsStandIn().start(args.length > 0 ? Integer.parseInt(args[0]) : PORT);
        System.out.println("analytics stand-in: http://127.0.0.1:" + service.http.getAddress().getPort() + "/track");
    }

    public AnalyticsStandIn start(int port) throws IOException {
        http = net.LoopbackHttp.bind(port);
        http.createContext("/track", this::receiveEvents);
        http.start();
        return this;
    }

    public void stop() {
        http.stop(0);
    }

    /** The properties of the first event received under this name, or null. */
    public Map<String, Object> propertiesOf(String eventName) {
        return propertiesOf(eventName, null, null);
    }

    /** The properties of the first event received under this name whose property key is value (any, for a null key), or null. */
    @SuppressWarnings("unchecked")
    public Map<String, Object> propertiesOf(String eventName, String key, Object value) {
        for (Map<String, Object> event : events) {
            Map<String, Object> properties = (Map<String, Object>) event.get("properties");
            if (eventName.equals(event.get("event")) && (key == null || value.equals(properties.get(key)))) {
                return properties;
            }
        }
        return null;
    }

    private void receiveEvents(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String answer = "0";
        for (String field : body.split("&")) {
            int eq = field.indexOf('=');
            if (eq > 0 && field.substring(0, eq).equals("data")) {
                String data = URLDecoder.decode(field.substring(eq + 1), StandardCharsets.UTF_8).trim();
                if (!data.startsWith("[")) {
                    data = new String(Base64.getDecoder().decode(data), StandardCharsets.UTF_8);
                }
                events.addAll(EVENTS.fromJson(data));
                answer = "1";
            }
        }
        byte[] reply = answer.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, reply.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply);
        }
    }
}
