// Stand-in for the firmware CDN: serves the firmware catalogue (the app's version-1 JSON,
// protocol -> mevo_type -> {min_required_version, version, url, sha512}) at /latest.json and
// the images it lists at /images/<type>/<version>/mevo_fw.tar.xz. Images are built from the
// stand-in images the app ships in src/main/assets/firmware (no real firmware; each names its
// version, which a camera stand-in reboots onto). Loopback only.
// Run: FirmwareCdnStandIn [port [newVersion]] (defaults 18092 and 1.3.0); tests call start(0)
// and publish(...). The app reads the catalogue address from its dev setting latestFwCdnUrl.
package fwcdn;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class FirmwareCdnStandIn {

    public static final String CATALOGUE_PATH = "/latest.json";
    public static final String PROTOCOL = "47";

    /** Image bytes by path. */
    public final Map<String, byte[]> images = new ConcurrentHashMap<>();
    /** Catalogue entries by camera type. */
    private final Map<String, JSONObject> entries = new ConcurrentHashMap<>();
    public final AtomicInteger catalogueRequests = new AtomicInteger();
    private HttpServer http;

    public static void main(String[] args) throws Exception {
        FirmwareCdnStandIn cdn = new FirmwareCdnStandIn()
                .start(args.length > 0 ? Integer.parseInt(args[0]) : 18092);
        cdn.publishShipped(Paths.get("src/main/assets/firmware"), args.length > 1 ? args[1] : "1.3.0");
        System.out.println("firmware CDN stand-in: " + cdn.getCatalogueUrl());
    }

    public FirmwareCdnStandIn start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        http.start();
        return this;
    }

    public void stop() {
        http.stop(0);
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public String getCatalogueUrl() {
        return getBaseUrl() + CATALOGUE_PATH;
    }

    /** Publishes an image for a camera type; returns its SHA-512 (lower-case hex). */
    public String publish(String type, String version, String minVersion, byte[] image) throws JSONException {
        String path = "/images/" + type + "/" + version + "/mevo_fw.tar.xz";
        images.put(path, image);
        String sha512 = sha512(image);
        entries.put(type, new JSONObject()
                .put("min_required_version", minVersion)
                .put("version", version)
                .put("url", getBaseUrl() + path)
                .put("sha512", sha512));
        return sha512;
    }

    /** Publishes each shipped stand-in image again under a newer version. */
    public void publishShipped(Path firmwareAssets, String version) throws Exception {
        JSONObject types = new JSONObject(new String(Files.readAllBytes(firmwareAssets.resolve("firmware.json")),
                StandardCharsets.UTF_8)).getJSONObject("protocol").getJSONObject(PROTOCOL).getJSONObject("mevo_type");
        for (java.util.Iterator<String> it = types.keys(); it.hasNext(); ) {
            String type = it.next();
            JSONObject shipped = types.getJSONObject(type);
            // The image names its version: the newer one here.
            byte[] image = new String(Files.readAllBytes(firmwareAssets.resolve(shipped.getString("url"))), StandardCharsets.ISO_8859_1)
                    .replace("version " + shipped.getString("version"), "version " + version).getBytes(StandardCharsets.ISO_8859_1);
            publish(type, version, shipped.getString("min_required_version"), image);
        }
    }

    public String catalogue() throws JSONException {
        JSONObject types = new JSONObject();
        for (Map.Entry<String, JSONObject> entry : entries.entrySet()) {
            types.put(entry.getKey(), entry.getValue());
        }
        return new JSONObject()
                .put("version", 1)
                .put("protocol", new JSONObject().put(PROTOCOL, new JSONObject().put("mevo_type", types)))
                .toString();
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] body;
        if (CATALOGUE_PATH.equals(path)) {
            catalogueRequests.incrementAndGet();
            try {
                body = catalogue().getBytes(StandardCharsets.UTF_8);
            } catch (JSONException e) {
                throw new IOException(e);
            }
        } else {
            body = images.get(path);
        }
        if (body == null) {
            exchange.sendResponseHeaders(404, -1);
        } else {
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
        exchange.close();
    }

    public static String sha512(byte[] data) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-512").digest(data)) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
