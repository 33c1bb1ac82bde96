// Stand-in for the help desk the support form posts to (the app's ZendeskApi): POST
// /api/v2/uploads.json?filename=... stores the body and answers {"upload":{"token":...}};
// POST /api/v2/requests.json stores the ticket ({"request":{...}}) and answers 201 with an
// empty object. Both need an Authorization header. Loopback only. The app reaches it through the
// system property helpdesk.baseUrl (read where ZendeskTicketService builds its Retrofit).
// Run: HelpDeskStandIn [port] (default 18094); tests call start(0).
package helpdesk;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class HelpDeskStandIn {

    public static final int PORT = 18094;

    private static final JsonAdapter<Map<String, Object>> JSON = new Moshi.Builder().build()
            .adapter(Types.newParameterizedType(Map.class, String.class, Object.class));

    /** One stored upload: the file name it was sent under and its bytes. */
    public static final class Upload {
        public final String fileName;
        public final byte[] bytes;

        Upload(String fileName, byte[] bytes) {
            this.fileName = fileName;
            this.bytes = bytes;
        }
    }

    /** Uploads by the token they were answered with. */
    public final Map<String, Upload> uploads = new ConcurrentHashMap<>();
    /** The tickets received, each the "request" object as posted. */
    public final List<Map<String, Object>> tickets = new CopyOnWriteArrayList<>();

    private HttpServer http;

    public static void main(String[] args) throws Exception {
        HelpDeskStandIn desk = new HelpDeskStandIn().start(args.length > 0 ? Integer.parseInt(args[0]) : PORT);
        System.out.println("help-desk stand-in: " + desk.baseUrl());
    }

    public HelpDeskStandIn start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/api/v2/uploads.json", this::upload);
        http.createContext("/api/v2/requests.json", this::request);
        http.start();
        return this;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    private void upload(HttpExchange exchange) throws IOException {
        if (refused(exchange)) return;
        String query = exchange.getRequestURI().getQuery();
        String name = query != null && query.startsWith("filename=") ? query.substring(9) : "unnamed";
        String token = UUID.randomUUID().toString();
        uploads.put(token, new Upload(name, exchange.getRequestBody().readAllBytes()));
        answer(exchange, 201, "{\"upload\":{\"token\":\"" + token + "\"}}");
    }

    @SuppressWarnings("unchecked")
    private void request(HttpExchange exchange) throws IOException {
        if (refused(exchange)) return;
        Map<String, Object> body = JSON.fromJson(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        Object ticket = body == null ? null : body.get("request");
        if (!(ticket instanceof Map)) {
            answer(exchange, 422, "{\"error\":\"RecordInvalid\"}");
            return;
        }
        tickets.add((Map<String, Object>) ticket);
        answer(exchange, 201, "{}");
    }

    private boolean refused(HttpExchange exchange) throws IOException {
        if (!"POST".equals(exchange.getRequestMethod())) {
            answer(exchange, 405, "{}");
            return true;
        }
        if (exchange.getRequestHeaders().getFirst("Authorization") == null) {
            answer(exchange, 401, "{\"error\":\"Couldn't authenticate you\"}");
            return true;
        }
        return false;
    }

    private static void answer(HttpExchange exchange, int status, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
