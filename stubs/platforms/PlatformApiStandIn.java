/*
 * Answers in the shape of the platforms' web APIs only. All state lives in memory. Issued tokens
 * never lapse with time; only expireAccessTokens ends them. One shared token table lets a token
 * from any platform's endpoint pass the YouTube, Twitch, Vimeo and Periscope checks, which the
 * real services keep apart.
 */
package platforms;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stands in for the streaming platforms' web APIs, which cannot be had here: the Google OAuth token
 * endpoint and the YouTube Data API live endpoints (broadcasts, streams, bind, transition), and
 * Twitch's token endpoint, channel (stream key), user and ingests (its ingest is this stand-in's
 * own port, as res/values-mcc001 gives it), and Vimeo's token endpoint, account, and live events
 * (a created event is "pending", "ready" once read back, "streaming" while an encoder is connected
 * to its ingest socket, "done" when ended), and Periscope's token endpoint, user, region and broadcasts,
 * and Facebook's login page (/dialog/oauth: a user access token) and Graph API (under /graph, where
 * ShadowGraphConnection sends the SDK's requests: the user, its permissions, its page and group, and
 * live videos, created with an ingest socket of their own: "LIVE" while an encoder is connected,
 * "VOD" once ended). It
 * listens on loopback only and keeps its state in memory: issued access and refresh tokens, created
 * broadcasts and live streams with their status (a created stream's ingest address is a loopback
 * socket of its own: the stream is active while an encoder is connected). A call with an unknown or expired access token is
 * answered 401 with a YouTube error body.
 *
 * Tests start it in-process (`new PlatformApiStandIn().start(0)`); by hand:
 *     mvn -q -Dkotlin.compiler.daemon=false test-compile exec:java -Dexec.mainClass=platforms.PlatformApiStandIn -Dexec.args=18093
 */
public final class PlatformApiStandIn {
    /** The port the app's setting names (res string api_keys_base_url, read by ApiKeysProvider). */
    public static final int PORT = 18093;
    private static final Moshi MOSHI = new Moshi.Builder().build();
    private static final JsonAdapter<Map<String, Object>> JSON =
            MOSHI.adapter(Types.newParameterizedType(Map.class, String.class, Object.class));

    private final Map<String, String> accessTokens = new ConcurrentHashMap<>();   // access -> refresh
    private final Map<String, Boolean> refreshTokens = new ConcurrentHashMap<>();
    private final Map<String, Map<String, Object>> broadcasts = new ConcurrentHashMap<>();
    private final Map<String, Map<String, Object>> streams = new ConcurrentHashMap<>();
    private final Map<String, Map<String, Object>> videos = new ConcurrentHashMap<>();
    private volatile String vimeoMembership = "live_premium";
    // Facebook: tokens (user's and page's, by owner id), what the user has granted the app, live videos
    public static final String FB_USER = "1001";
    public static final String FB_PAGE = "2001";
    public static final String FB_GROUP = "3001";
    private final Map<String, String> fbTokens = new ConcurrentHashMap<>();
    private final java.util.Set<String> fbGranted = ConcurrentHashMap.newKeySet();
    private final Map<String, Map<String, Object>> fbLiveVideos = new ConcurrentHashMap<>();
    private final List<ServerSocket> ingests = new java.util.concurrent.CopyOnWriteArrayList<>();
    private final AtomicInteger ids = new AtomicInteger();
    private final AtomicInteger refreshCalls = new AtomicInteger();
    private HttpServer server;

    public static void main(String[] args) throws IOException {
        PlatformApiStandIn standIn = new PlatformApiStandIn();
        standIn.start(args.length > 0 ? Integer.parseInt(args[0]) : PORT);
        System.out.println("platform API stand-in on " + standIn.baseUrl());
    }

    public PlatformApiStandIn start(int port) throws IOException {
        server = net.LoopbackHttp.bind(port);
        server.createContext("/", this::handle);
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
        for (ServerSocket socket : ingests) {
            try {
                socket.close();
            } catch (IOException ignored) {
                // already closed
            }
        }
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** A signed-in account: the tokens the sign-in page hands back. */
    public void signIn(String accessToken, String refreshToken) {
        accessTokens.put(accessToken, refreshToken);
        refreshTokens.put(refreshToken, true);
    }

    /** Every access token issued so far stops working, as when they expire. */
    public void expireAccessTokens() {
        accessTokens.clear();
    }

    public int refreshCalls() {
        return refreshCalls.get();
    }

    public Map<String, Object> broadcast(String id) {
        return broadcasts.get(id);
    }

    public Map<String, Object> stream(String id) {
        return streams.get(id);
    }

    public Map<String, Object> video(String id) {
        return videos.get(id);
    }

    /** A Facebook live video as the Graph API keeps it (its status, privacy, targeting...). */
    public Map<String, Object> fbLiveVideo(String id) {
        return fbLiveVideos.get(id);
    }

    /** The Vimeo account's membership type ("basic" cannot stream live). */
    public void vimeoMembership(String type) {
        vimeoMembership = type;
    }

    public Map<String, Object> addBroadcast(String title, String lifeCycleStatus, String boundStreamId) {
        String id = "b" + ids.incrementAndGet();
        Map<String, Object> broadcast = new LinkedHashMap<>();
        broadcast.put("id", id);
        broadcast.put("snippet", new LinkedHashMap<>(Map.of("title", title)));
        broadcast.put("status", new LinkedHashMap<>(Map.of("lifeCycleStatus", lifeCycleStatus, "privacyStatus", "private", "isTesting", false)));
        broadcast.put("contentDetails", new LinkedHashMap<>(Map.of("boundStreamId", boundStreamId)));
        broadcast.put("isActive", true);
        broadcasts.put(id, broadcast);
        return broadcast;
    }

    /** A live stream as the encoder left it: "active" while it receives data. */
    public Map<String, Object> addStream(String streamStatus) {
        String id = "s" + ids.incrementAndGet();
        Map<String, Object> s = new LinkedHashMap<>();
        s.put("id", id);
        s.put("status", new LinkedHashMap<>(Map.of("streamStatus", streamStatus)));
        s.put("cdn", Map.of("ingestionType", "rtmp", "ingestionInfo",
                Map.of("streamName", "key-" + id, "ingestionAddress", "rtmp://127.0.0.1/live2")));
        streams.put(id, s);
        return s;
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
            String method = exchange.getRequestMethod();
            if (path.equals("/oauth2/v4/token") && method.equals("POST")) {
                token(exchange, query, false);
                return;
            }
            if (path.equals("/oauth2/token") && method.equals("POST")) {
                token(exchange, query, true);
                return;
            }
            if (path.equals("/oauth/access_token") && method.equals("POST")) {
                // Only the Basic scheme of this header is looked at, and any code is taken,
                // whereas Vimeo checks the code and the client credentials carried in that header.
                String client = exchange.getRequestHeaders().getFirst("Authorization");
                if (client == null || !client.startsWith("Basic ")) {
                    send(exchange, 401, Map.of("error", "invalid_client"));
                    return;
                }
                String code = String.valueOf(read(exchange).get("code"));
                String access = "vimeo-" + ids.incrementAndGet();
                accessTokens.put(access, code);
                send(exchange, 200, Map.of("access_token", access, "token_type", "bearer", "scope", "public private upload edit create delete video_files"));
                return;
            }
            if (path.equals("/dialog/oauth")) {
                facebookSignIn(exchange, query);
                return;
            }
            if (path.startsWith("/graph")) {
                graph(exchange, method, path.substring("/graph".length()), query);
                return;
            }
            if (path.startsWith("/kraken/") || path.startsWith("/helix/")) {
                twitch(exchange, method, path);
                return;
            }
            if (path.startsWith("/v1/")) {
                periscope(exchange, method, path, query);
                return;
            }
            if (path.startsWith("/me") || path.startsWith("/videos/")) {
                vimeo(exchange, method, path, query);
                return;
            }
            if (!path.startsWith("/youtube/v3/")) {
                send(exchange, 404, Map.of("error", Map.of("code", 404, "message", "not found")));
                return;
            }
            String auth = exchange.getRequestHeaders().getFirst("Authorization");
            if (auth == null || !auth.startsWith("Bearer ") || !accessTokens.containsKey(auth.substring(7))) {
                send(exchange, 401, Map.of("error", Map.of("code", 401, "message", "Invalid Credentials",
                        "errors", List.of(Map.of("reason", "authError", "domain", "global", "message", "Invalid Credentials")))));
                return;
            }
            youtube(exchange, method, path.substring("/youtube/v3/".length()), query);
        } catch (RuntimeException e) {
            send(exchange, 400, Map.of("error", Map.of("code", 400, "message", String.valueOf(e.getMessage()))));
        }
    }

    /** The Google token endpoint, or Twitch's (which hands the refresh token back on every grant). */
    private void token(HttpExchange exchange, Map<String, String> query, boolean twitch) throws IOException {
        // No client id or secret is checked here, while the real Google and Twitch token endpoints
        // reject a grant without them.
        String grant = query.getOrDefault("grant_type", "");
        String refresh;
        if (grant.equals("refresh_token")) {
            refreshCalls.incrementAndGet();
            refresh = query.get("refresh_token");
            if (refresh == null || !refreshTokens.containsKey(refresh)) {
                send(exchange, 400, Map.of("error", "invalid_grant"));
                return;
            }
        } else if (grant.equals("authorization_code") && query.containsKey("code")) {
            refresh = "refresh-" + ids.incrementAndGet();
            refreshTokens.put(refresh, true);
        } else {
            send(exchange, 400, Map.of("error", "unsupported_grant_type"));
            return;
        }
        String access = "access-" + ids.incrementAndGet();
        accessTokens.put(access, refresh);
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("access_token", access);
        body.put("token_type", "Bearer");
        // expires_in is only reported: nothing here ends a token after 3600 s as Google and Twitch
        // do.
        body.put("expires_in", 3600);
        if (twitch || grant.equals("authorization_code")) body.put("refresh_token", refresh);
        send(exchange, 200, body);
    }

    /** Twitch's API: the channel (its stream key) and the ingest list, for a known OAuth or Bearer token. */
    private void twitch(HttpExchange exchange, String method, String path) throws IOException {
        String auth = exchange.getRequestHeaders().getFirst("Authorization");
        // Any scheme before the token passes and no Client-Id header is asked for, though Twitch's
        // Helix API rejects requests without one.
        String token = auth == null ? "" : auth.substring(auth.indexOf(' ') + 1);
        if (!accessTokens.containsKey(token)) {
            send(exchange, 401, Map.of("error", "Unauthorized", "status", 401, "message", "invalid oauth token"));
            return;
        }
        switch (method + " " + path) {
            case "GET /kraken/channel":
                send(exchange, 200, Map.of("stream_key", "live_" + Math.abs(accessTokens.get(token).hashCode())));
                return;
            case "GET /kraken/ingests":
                send(exchange, 200, Map.of("ingests", List.of(Map.of("name", "Local", "url_template", twitchIngest() + "/{stream_key}"))));
                return;
            case "GET /helix/users":
                send(exchange, 200, Map.of("data", List.of(Map.of("id", "u" + Math.abs(accessTokens.get(token).hashCode()),
                        "login", "standin", "display_name", "Stand-in channel", "profile_image_url", ""))));
                return;
            default:
                send(exchange, 404, Map.of("error", "Not Found", "status", 404));
        }
    }

    /**
     * Periscope's API: the token endpoint (code or refresh grant in a JSON body), the signed-in user,
     * the region, and broadcasts (created "not_started" with an encoder socket of their own,
     * "running" once published or while the encoder is connected, "ended" when it hangs up).
     */
    private void periscope(HttpExchange exchange, String method, String path, Map<String, String> query) throws IOException {
        if (path.equals("/v1/oauth/token") && method.equals("POST")) {
            Map<String, Object> body = read(exchange);
            // A refresh grant is not checked against the refresh tokens issued so far: any value
            // is accepted and handed back.
            String refresh = "refresh_token".equals(body.get("grant_type")) ? String.valueOf(body.get("refresh_token")) : "p-refresh-" + ids.incrementAndGet();
            if ("refresh_token".equals(body.get("grant_type"))) refreshCalls.incrementAndGet();
            String access = "p-access-" + ids.incrementAndGet();
            accessTokens.put(access, refresh);
            send(exchange, 200, Map.of("access_token", access, "refresh_token", refresh));
            return;
        }
        String auth = exchange.getRequestHeaders().getFirst("Authorization");
        String token = auth == null ? "" : auth.substring(auth.indexOf(' ') + 1);
        if (!accessTokens.containsKey(token)) {
            send(exchange, 401, Map.of("error", "invalid_token"));
            return;
        }
        String user = "p" + Math.abs(accessTokens.get(token).hashCode());
        switch (method + " " + path) {
            case "GET /v1/me":
                send(exchange, 200, Map.of("id", user, "display_name", "Stand-in broadcaster", "profile_image_urls", List.of(Map.of("url", ""))));
                return;
            case "GET /v1/region":
                // The region is always us-west here.
                send(exchange, 200, Map.of("region", "us-west"));
                return;
            case "POST /v1/broadcast/create": {
                String id = "pb" + ids.incrementAndGet();
                Map<String, Object> broadcast = new LinkedHashMap<>(Map.of("id", id, "state", "not_started", "title", "",
                        "region", String.valueOf(read(exchange).get("region"))));
                broadcasts.put(id, broadcast);
                String encoder = "rtmp://127.0.0.1:" + ingest(broadcast, "state", "running", "ended") + "/app";
                send(exchange, 200, Map.of("broadcast", broadcast, "encoder", Map.of("rtmp_url", encoder, "stream_key", "key-" + id)));
                return;
            }
            case "POST /v1/broadcast/publish": {
                Map<String, Object> body = read(exchange);
                Map<String, Object> broadcast = broadcasts.get(String.valueOf(body.get("broadcast_id")));
                broadcast.put("title", String.valueOf(body.get("title")));
                broadcast.put("state", "running");
                broadcast.put("tweeted", !Boolean.TRUE.equals(body.get("should_not_tweet")));
                send(exchange, 200, Map.of("broadcast", broadcast));
                return;
            }
            case "GET /v1/broadcast":
                send(exchange, 200, broadcasts.get(query.get("id")));
                return;
            default:
                send(exchange, 404, Map.of("error", "not found"));
        }
    }

    /**
     * Facebook's login page: the stand-in's user grants the app the permissions asked for (kept with
     * those granted before) and gets a user access token.
     */
    private void facebookSignIn(HttpExchange exchange, Map<String, String> query) throws IOException {
        // Every scope asked for is granted and the answer is JSON at once. Facebook's login dialog
        // is an HTML page where the user may decline, and it hands the token back through a
        // redirect.
        for (String scope : query.getOrDefault("scope", "").split(",")) if (!scope.isEmpty()) fbGranted.add(scope);
        String token = "fb-" + ids.incrementAndGet();
        fbTokens.put(token, FB_USER);
        send(exchange, 200, Map.of("access_token", token, "user_id", FB_USER, "expires_in", 5183999,
                "granted_scopes", String.join(",", fbGranted), "denied_scopes", ""));
    }

    /**
     * The Graph API as the Facebook SDK calls it: one request (its path after the version, its
     * parameters in the query or a gzipped form body) or a batch (a POST of `batch`, answered with
     * each request's code and body).
     */
    @SuppressWarnings("unchecked")
    private void graph(HttpExchange exchange, String method, String path, Map<String, String> query) throws IOException {
        Map<String, String> params = new LinkedHashMap<>(query);
        if (method.equals("POST")) {
            InputStream body = exchange.getRequestBody();
            if ("gzip".equals(exchange.getRequestHeaders().getFirst("Content-Encoding"))) body = new java.util.zip.GZIPInputStream(body);
            params.putAll(query(new String(body.readAllBytes(), StandardCharsets.UTF_8)));
        }
        Object answer;
        int code;
        if (params.containsKey("batch")) {
            List<Object> answers = new ArrayList<>();
            for (Object request : MOSHI.adapter(List.class).fromJson(params.get("batch"))) {
                java.net.URI relative = java.net.URI.create("/" + ((Map<String, Object>) request).get("relative_url"));
                Map<String, String> one = query(relative.getRawQuery());
                one.putIfAbsent("access_token", params.get("access_token"));
                Object[] result = graphCall(String.valueOf(((Map<String, Object>) request).get("method")), relative.getPath(), one);
                answers.add(Map.of("code", result[0], "body", JSON.toJson((Map<String, Object>) result[1])));
            }
            code = 200;
            answer = answers;
        } else {
            Object[] result = graphCall(method, path, params);
            code = (Integer) result[0];
            answer = result[1];
        }
        byte[] bytes = MOSHI.adapter(Object.class).toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** One Graph API call: the user (me), its permissions, pages, groups and live videos. */
    private Object[] graphCall(String method, String versionedPath, Map<String, String> params) throws IOException {
        String owner = fbTokens.get(params.getOrDefault("access_token", ""));
        if (owner == null) {
            return new Object[]{400, Map.of("error", Map.of("message", "Invalid OAuth access token.", "type", "OAuthException", "code", 190))};
        }
        String path = versionedPath.replaceFirst("^/v[0-9.]+/", "").replaceFirst("^me(?=/|$)", owner);
        String[] parts = path.split("/");
        String edge = parts.length > 1 ? parts[1] : "";
        Map<String, Object> picture = Map.of("data", Map.of("url", "", "width", 200, "height", 200));
        switch (method + " " + (edge.isEmpty() ? "{id}" : "{id}/" + edge)) {
            case "GET {id}":
                if (parts[0].equals(FB_USER)) return new Object[]{200, Map.of("id", FB_USER, "name", "Stand-in user", "picture", picture)};
                if (fbLiveVideos.containsKey(parts[0])) return new Object[]{200, fbLiveVideos.get(parts[0])};
                break;
            case "GET {id}/permissions": {
                List<Object> data = new ArrayList<>();
                for (String permission : fbGranted) data.add(Map.of("permission", permission, "status", "granted"));
                return new Object[]{200, Map.of("data", data)};
            }
            case "GET {id}/accounts":
                return new Object[]{200, Map.of("data", List.of(Map.of("id", FB_PAGE, "name", "Stand-in page", "picture", picture,
                        "access_token", pageToken(), "tasks", List.of("ANALYZE", "ADVERTISE", "MODERATE", "CREATE_CONTENT", "MANAGE"))))};
            case "GET {id}/groups":
                return new Object[]{200, Map.of("data", List.of(Map.of("id", FB_GROUP, "name", "Stand-in group", "picture", picture, "administrator", true)))};
            case "GET {id}/live_videos": {
                List<Object> data = new ArrayList<>();
                for (Map<String, Object> video : fbLiveVideos.values()) {
                    if (parts[0].equals(((Map<?, ?>) video.get("from")).get("id"))
                            && params.getOrDefault("broadcast_status", "").contains("\"" + video.get("status") + "\"")) data.add(video);
                }
                return new Object[]{200, Map.of("data", data)};
            }
            case "POST {id}/live_videos": {
                String id = String.valueOf(5000 + ids.incrementAndGet());
                Map<String, Object> video = new LinkedHashMap<>();
                video.put("id", id);
                video.put("status", "UNPUBLISHED");
                video.put("from", Map.of("id", parts[0], "name", parts[0].equals(FB_PAGE) ? "Stand-in page" : parts[0].equals(FB_GROUP) ? "Stand-in group" : "Stand-in user"));
                for (String key : List.of("description", "privacy", "embeddable", "targeting")) {
                    if (params.containsKey(key)) video.put(key, params.get(key));
                }
                // The URL says rtmps, but the socket behind it speaks no TLS.
                video.put("secure_stream_url", "rtmps://127.0.0.1:" + ingest(video, "status", "LIVE", "LIVE_STOPPED") + "/rtmp/FB-" + id);
                video.put("permalink_url", "/" + parts[0] + "/videos/" + id);
                fbLiveVideos.put(id, video);
                return new Object[]{200, video};
            }
            case "POST {id}": {
                Map<String, Object> video = fbLiveVideos.get(parts[0]);
                if (video == null) break;
                if ("true".equals(params.get("end_live_video"))) video.put("status", "VOD");
                return new Object[]{200, video};
            }
            default:
                break;
        }
        return new Object[]{404, Map.of("error", Map.of("message", "Unknown path components: /" + path, "type", "OAuthException", "code", 2500))};
    }

    /** The page's own access token (the same one each time its user asks). */
    private String pageToken() {
        fbTokens.put("fbpage-" + FB_PAGE, FB_PAGE);
        return "fbpage-" + FB_PAGE;
    }

    /** Twitch's ingest: this stand-in's own address (an encoder's connection is taken and held). */
    public String twitchIngest() {
        return "rtmp://127.0.0.1:" + server.getAddress().getPort() + "/app";
    }

    /** Vimeo's API: the account (its membership) and live events, for a known Bearer token. */
    @SuppressWarnings("unchecked")
    private void vimeo(HttpExchange exchange, String method, String path, Map<String, String> query) throws IOException {
        String auth = exchange.getRequestHeaders().getFirst("Authorization");
        if (auth == null || !auth.startsWith("Bearer ") || !accessTokens.containsKey(auth.substring(7))) {
            send(exchange, 401, Map.of("error", "Unauthorized", "developer_message", "invalid token"));
            return;
        }
        String id = path.startsWith("/videos/") ? path.substring("/videos/".length()) : "";
        switch (method + " " + (id.isEmpty() ? path : "/videos/{id}")) {
            case "GET /me":
                send(exchange, 200, Map.of("uri", "/users/1", "name", "Stand-in", "membership", Map.of("type", vimeoMembership)));
                return;
            case "POST /me/videos": {
                Map<String, Object> body = read(exchange);
                // Only live events are made. Vimeo also accepts other upload approaches, which
                // here end in the exception that handle turns into a 400.
                if (!"live".equals(((Map<String, Object>) body.getOrDefault("upload", Map.of())).get("approach"))) {
                    throw new IllegalArgumentException("only live events are made here");
                }
                String vid = String.valueOf(100 + ids.incrementAndGet());
                Map<String, Object> live = new LinkedHashMap<>(Map.of("status", "pending", "key", "vk-" + vid));
                Map<String, Object> video = new LinkedHashMap<>(Map.of("uri", "/videos/" + vid, "name", "Untitled",
                        "privacy", new LinkedHashMap<>(Map.of("view", "nobody")), "live", live));
                live.put("link", "rtmp://127.0.0.1:" + ingest(live, "status", "streaming", "ready") + "/live");
                videos.put(vid, video);
                send(exchange, 201, video);
                return;
            }
            case "GET /me/videos": {
                List<Object> data = new ArrayList<>(videos.values());
                send(exchange, 200, Map.of("total", data.size(), "page", 1, "paging", Map.of(), "data", data));
                return;
            }
            case "GET /videos/{id}": {
                Map<String, Object> video = existing(videos, id);
                Map<String, Object> live = (Map<String, Object>) video.get("live");
                live.replace("status", "pending", "ready");   // the platform readies a new event after a moment
                send(exchange, 200, video);
                return;
            }
            case "PATCH /videos/{id}": {
                Map<String, Object> video = existing(videos, id);
                Map<String, Object> body = read(exchange);
                if (body.get("name") != null) video.put("name", body.get("name"));
                if (body.get("privacy") != null) ((Map<String, Object>) video.get("privacy")).putAll((Map<String, Object>) body.get("privacy"));
                if (body.get("live") != null) ((Map<String, Object>) video.get("live")).putAll((Map<String, Object>) body.get("live"));
                send(exchange, 200, video);
                return;
            }
            default:
                send(exchange, 404, Map.of("error", "not found"));
        }
    }

    @SuppressWarnings("unchecked")
    private void youtube(HttpExchange exchange, String method, String resource, Map<String, String> query) throws IOException {
        switch (method + " " + resource) {
            case "GET liveBroadcasts": {
                List<Object> items = new ArrayList<>();
                String id = query.get("id");
                String wanted = query.get("broadcastStatus");   // active: on air; upcoming: not started yet
                for (Map<String, Object> b : broadcasts.values()) {
                    Object life = ((Map<?, ?>) b.get("status")).get("lifeCycleStatus");
                    boolean onAir = List.of("live", "liveStarting", "testing", "testStarting").contains(life);
                    boolean upcoming = List.of("created", "ready").contains(life);
                    boolean statusMatches = wanted == null || wanted.equals("all")
                            || (wanted.equals("active") && onAir) || (wanted.equals("upcoming") && upcoming)
                            || (wanted.equals("completed") && "complete".equals(life));
                    if ((id == null || id.equals(b.get("id"))) && statusMatches) items.add(b);
                }
                // Every match comes back in one response with no nextPageToken, while YouTube
                // pages results by maxResults (five by default).
                send(exchange, 200, Map.of("items", items, "pageInfo", Map.of("totalResults", items.size(), "resultsPerPage", items.size())));
                return;
            }
            case "POST liveBroadcasts": {
                Map<String, Object> body = read(exchange);
                Map<String, Object> snippet = (Map<String, Object>) body.getOrDefault("snippet", Map.of());
                Map<String, Object> b = addBroadcast(String.valueOf(snippet.getOrDefault("title", "")), "created", "");
                Map<String, Object> status = (Map<String, Object>) body.get("status");
                if (status != null && status.get("privacyStatus") != null) {
                    ((Map<String, Object>) b.get("status")).put("privacyStatus", status.get("privacyStatus"));
                }
                send(exchange, 200, b);
                return;
            }
            case "PUT liveBroadcasts": {
                Map<String, Object> body = read(exchange);
                Map<String, Object> b = existing(broadcasts, String.valueOf(body.get("id")));
                ((Map<String, Object>) b.get("snippet")).putAll((Map<String, Object>) body.getOrDefault("snippet", Map.of()));
                Map<String, Object> status = (Map<String, Object>) body.get("status");
                if (status != null && status.get("privacyStatus") != null) {
                    ((Map<String, Object>) b.get("status")).put("privacyStatus", status.get("privacyStatus"));
                }
                send(exchange, 200, b);
                return;
            }
            case "POST liveBroadcasts/bind": {
                Map<String, Object> b = existing(broadcasts, query.get("id"));
                existing(streams, query.get("streamId"));
                ((Map<String, Object>) b.get("contentDetails")).put("boundStreamId", query.get("streamId"));
                ((Map<String, Object>) b.get("status")).put("lifeCycleStatus", "ready");
                send(exchange, 200, b);
                return;
            }
            case "POST liveBroadcasts/transition": {
                Map<String, Object> b = existing(broadcasts, query.get("id"));
                ((Map<String, Object>) b.get("status")).put("lifeCycleStatus", query.get("broadcastStatus"));
                send(exchange, 200, b);
                return;
            }
            case "GET liveStreams": {
                List<Object> items = new ArrayList<>();
                // Only a lookup by id is served; a request by mine alone gets an empty list, where
                // YouTube would list the user's streams.
                Map<String, Object> s = streams.get(query.getOrDefault("id", ""));
                if (s != null) items.add(s);
                send(exchange, 200, Map.of("items", items));
                return;
            }
            case "POST liveStreams": {
                Map<String, Object> body = read(exchange);
                String id = "s" + ids.incrementAndGet();
                Map<String, Object> s = new LinkedHashMap<>();
                s.put("id", id);
                s.put("snippet", body.getOrDefault("snippet", Map.of()));
                s.put("status", new LinkedHashMap<>(Map.of("streamStatus", "ready")));
                s.put("cdn", Map.of("ingestionType", "rtmp", "ingestionInfo",
                        Map.of("streamName", "key-" + id, "ingestionAddress", "rtmp://127.0.0.1:" + ingest(s) + "/live2")));
                streams.put(id, s);
                send(exchange, 200, s);
                return;
            }
            default:
                send(exchange, 404, Map.of("error", Map.of("code", 404, "message", "not found")));
        }
    }

    /**
     * The stream's own ingest point: a loopback socket; the stream is "active" while an encoder is
     * connected to it and "inactive" once it hangs up, as the platform reports it.
     */
    @SuppressWarnings("unchecked")
    private int ingest(Map<String, Object> stream) throws IOException {
        return ingest((Map<String, Object>) stream.get("status"), "streamStatus", "active", "inactive");
    }

    /** An ingest socket that sets status[key] to `on` while an encoder is connected, `off` after. */
    private int ingest(Map<String, Object> status, String key, String on, String off) throws IOException {
        // The socket only reads and drops the encoder's bytes and sends nothing back, so no RTMP
        // handshake is answered as a real ingest server would.
        ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        ingests.add(socket);
        Thread accept = new Thread(() -> {
            while (!socket.isClosed()) {
                try (Socket encoder = socket.accept(); InputStream in = encoder.getInputStream()) {
                    status.put(key, on);
                    while (in.read() >= 0) { /* the encoder's data */ }
                } catch (IOException closed) {
                    // the stand-in stopped or the encoder went away
                }
                if (!socket.isClosed() && on.equals(status.get(key))) status.put(key, off);
            }
        }, "ingest-stand-in");
        accept.setDaemon(true);
        accept.start();
        return socket.getLocalPort();
    }

    private static Map<String, Object> existing(Map<String, Map<String, Object>> store, String id) {
        Map<String, Object> item = id == null ? null : store.get(id);
        if (item == null) throw new IllegalArgumentException("unknown id " + id);
        return item;
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> map = new LinkedHashMap<>();
        if (raw == null) return map;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            map.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return map;
    }

    private static Map<String, Object> read(HttpExchange exchange) throws IOException {
        try (InputStream in = exchange.getRequestBody()) {
            String text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            return text.isEmpty() ? new LinkedHashMap<>() : JSON.fromJson(text);
        }
    }

    private static void send(HttpExchange exchange, int code, Map<String, ?> body) throws IOException {
        @SuppressWarnings("unchecked")
        byte[] bytes = JSON.toJson((Map<String, Object>) body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
