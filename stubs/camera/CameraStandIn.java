// Stand-in for the camera device: its TCP control connection (one JSON command or reply per
// frame, a frame being a 4-byte big-endian length and UTF-8 JSON), its HTTP server (firmware
// upload to /upload/mevo_fw.tar.xz, the log file) and its mDNS announcement; a reboot brings it
// back on the uploaded image's version. Loopback only.
// Run: CameraStandIn [controlPort [httpPort]] (defaults 38000 and 80); tests call start(port).
package camera;

import nativelib.ShadowApiError;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.jmdns.JmDNS;
import javax.jmdns.ServiceInfo;

public class CameraStandIn {

    public static final String SERVICE_TYPE = "_ls-cameraman._tcp.local.";
    public static final String SERVICE_TYPE_MEVO = "_mevo-cameraman._tcp.local.";
    public static final String FIRMWARE_PATH = "/upload/mevo_fw.tar.xz";
    public static final String LOG_PATH = "logs/camera.log";

    /** Error codes from the catalogue the native-lib stand-in gives ApiError. */
    public static final int CODE_OK = ShadowApiError.CODE_OK;
    public static final int CODE_UNKNOWN = ShadowApiError.CODE_UNKNOWN;
    public static final int CODE_UNAUTHORIZED = ShadowApiError.CODE_UNAUTHORIZED;

    private static final JsonAdapter<Map<String, Object>> JSON = new Moshi.Builder().build()
            .adapter(Types.newParameterizedType(Map.class, String.class, Object.class));

    /** Settings kept for the life of the camera: a set is seen by a later get. */
    public final Map<String, Object> settings = new ConcurrentHashMap<>();
    /** Every command received, in order. */
    public final List<Map<String, Object>> commands = new CopyOnWriteArrayList<>();
    public volatile String password = "";
    /** A camera that answers a connection's commands only after it has authorized, with or without a password. */
    public volatile boolean authorizeFirst;
    /** Command types the camera takes but never answers (a camera that stops replying). */
    public final java.util.Set<String> unanswered = ConcurrentHashMap.newKeySet();
    public volatile byte[] firmware;
    /** The composite session a client started (its start command), null before any. */
    public volatile Map<String, Object> session;
    /** The camera's clock as a client last set it (microseconds), 0 before any. */
    public volatile long unixTimeMicros;
    public final File logFile;
    /** The camera's address: loopback unless a test gives another 127.x address (the log is served on its port 80, as a camera serves it). */
    public volatile InetAddress host = InetAddress.getLoopbackAddress();
    /** Wi-Fi networks the camera sees (ssid, frequency band 0 = 2.4 GHz / 1 = 5 GHz, signal, security). */
    public final List<Map<String, Object>> scannedNetworks = new CopyOnWriteArrayList<>();
    /** Networks the camera has saved (ssid, security, password ...), the one joined last first. */
    public final List<Map<String, Object>> preferredNetworks = new CopyOnWriteArrayList<>();
    /** The network the camera's station is on (its scanned entry), null when it is on none. */
    public volatile Map<String, Object> joinedNetwork;

    private final List<DataOutputStream> clients = new CopyOnWriteArrayList<>();
    private ServerSocket control;
    private HttpServer http;
    private JmDNS jmdns;

    public CameraStandIn() throws IOException {
        settings.put("camera_name", "Stand-in camera");
        settings.put("serial_number", "SI0000012345");
        settings.put("fw_version", "1.0.0");
        // What the camera's about screen reads: firmware, lens (0 = A, 1 = B) and radio addresses.
        settings.put("firmware_version", "1.0.0");
        settings.put("camera_lens_code", 1.0);
        settings.put("wifi_mac_address", "02:00:00:00:00:01");
        settings.put("bluetooth_mac_address", "02:00:00:00:00:02");
        settings.put("power_status", "battery");
        settings.put("battery_level", 80.0);
        // What a client checks before it joins: protocol 47, the compositing feature (group 0, bit 1),
        // no live stream, recording, NDI or webcam mode, the encoder's output and recording profile.
        settings.put("protocol_version", 47.0);
        settings.put("features", List.of(2.0));
        settings.put("streaming", 0.0);
        settings.put("recording", false);
        settings.put("ndi_mode", false);
        settings.put("uvc_mode", false);
        settings.put("encoder_state_output", Map.of("width", 1920.0, "height", 1080.0, "enc_type", 1.0));
        // The sensor's current frame size and rate, which the crop screen scales its rectangles by.
        settings.put("current_video_format", Map.of("format_width", 1920.0, "format_height", 1080.0, "format_fps", 30.0));
        settings.put("recording_profile", Map.of("video_width", 1920.0, "video_height", 1080.0,
                "video_bitrate_max_kbps", 10000.0, "video_bitrate_min_kbps", 10000.0, "enc_type", 1.0,
                "audio_bitrate_kbps", 128.0, "video_use_default_bitrate", true));
        logFile = Files.createTempFile("camera", ".log").toFile();
        logFile.deleteOnExit();
        Files.write(logFile.toPath(), "camera stand-in log\n".getBytes(StandardCharsets.UTF_8));
    }

    public static void main(String[] args) throws Exception {
        CameraStandIn camera = new CameraStandIn();
        camera.start(args.length > 0 ? Integer.parseInt(args[0]) : 38000,
                args.length > 1 ? Integer.parseInt(args[1]) : 80, true);
        System.out.println("camera stand-in: control 127.0.0.1:" + camera.getPort() + ", http " + camera.getHttpPort());
    }

    /** Control connection on the given port (0 picks one), HTTP on a free port, no mDNS. */
    public CameraStandIn start(int port) throws IOException {
        return start(port, 0, false);
    }

    public CameraStandIn start(int port, int httpPort, boolean announce) throws IOException {
        control = new ServerSocket(port, 50, host);
        http = HttpServer.create(new InetSocketAddress(host, httpPort), 0);
        http.createContext(FIRMWARE_PATH, this::receiveFirmware);
        http.createContext("/" + LOG_PATH, this::serveLog);
        http.start();
        Thread acceptor = new Thread(this::acceptLoop, "camera-stand-in");
        acceptor.setDaemon(true);
        acceptor.start();
        if (announce) {
            announce();
        }
        return this;
    }

    public int getPort() {
        return control.getLocalPort();
    }

    public int getHttpPort() {
        return http.getAddress().getPort();
    }

    /** Announces the control port over mDNS under both service types, on loopback. */
    public void announce() throws IOException {
        jmdns = JmDNS.create(InetAddress.getLoopbackAddress(), "camera-stand-in");
        Map<String, String> txt = new HashMap<>();
        for (String key : new String[] {"camera_name", "serial_number", "fw_version", "power_status"}) {
            txt.put(key, String.valueOf(settings.get(key)));
        }
        txt.put("connection_type", "wifi");
        txt.put("busy", "0");
        txt.put("password_protected", String.valueOf(!password.isEmpty()));
        String name = String.valueOf(settings.get("camera_name"));
        jmdns.registerService(ServiceInfo.create(SERVICE_TYPE, name, getPort(), 0, 0, txt));
        jmdns.registerService(ServiceInfo.create(SERVICE_TYPE_MEVO, name, getPort(), 0, 0, txt));
    }

    public void stop() throws IOException {
        if (jmdns != null) {
            jmdns.unregisterAllServices();
            jmdns.close();
        }
        http.stop(0);
        control.close();
        for (DataOutputStream client : clients) {
            client.close();
        }
    }

    /** Raises a notification on every connected client. */
    public void notify(String command, Map<String, Object> fields) {
        Map<String, Object> message = new LinkedHashMap<>();
        message.put("command", command);
        message.put("error_code", CODE_OK);
        message.put("error_description", "");
        message.putAll(fields);
        for (DataOutputStream client : clients) {
            try {
                writeFrame(client, JSON.toJson(message));
            } catch (IOException e) {
                clients.remove(client);
            }
        }
    }

    private void acceptLoop() {
        while (!control.isClosed()) {
            try {
                Socket socket = control.accept();
                Thread thread = new Thread(() -> serve(socket), "camera-stand-in-client");
                thread.setDaemon(true);
                thread.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Socket socket) {
        DataOutputStream out = null;
        try (Socket s = socket) {
            DataInputStream in = new DataInputStream(s.getInputStream());
            out = new DataOutputStream(s.getOutputStream());
            clients.add(out);
            // A camera with a password (or authorizeFirst) answers a connection's commands only once it has authorized.
            boolean authorized = false;
            while (true) {
                Map<String, Object> command = JSON.fromJson(readFrame(in));
                commands.add(command);
                String type = String.valueOf(command.get("command"));
                if (unanswered.contains(type)) {
                    continue;
                }
                List<Object[]> notifications = new ArrayList<>();
                Map<String, Object> reply;
                if ((authorizeFirst || !password.isEmpty()) && !authorized && !"authorize".equals(type) && !"ping".equals(type)) {
                    reply = new LinkedHashMap<>();
                    reply.put("command", type);
                    reply.put("error_code", CODE_UNAUTHORIZED);
                    reply.put("error_description", "not authorized");
                } else {
                    reply = answer(command, notifications);
                    authorized |= "authorize".equals(type) && Integer.valueOf(CODE_OK).equals(reply.get("error_code"));
                }
                synchronized (out) {
                    writeFrame(out, JSON.toJson(reply));
                }
                for (Object[] n : notifications) {
                    @SuppressWarnings("unchecked")
                    Map<String, Object> fields = (Map<String, Object>) n[1];
                    notify((String) n[0], fields);
                }
                if ("reboot".equals(type)) {
                    reboot();
                }
            }
        } catch (IOException e) {
            // the client closed the connection
        } finally {
            clients.remove(out);
        }
    }

    private Map<String, Object> answer(Map<String, Object> command, List<Object[]> notifications) {
        String type = String.valueOf(command.get("command"));
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("command", type);
        int code = CODE_OK;
        String description = "";
        switch (type) {
            case "authorize":
                if (!password.isEmpty() && !password.equals(command.get("password"))) {
                    code = CODE_UNAUTHORIZED;
                    description = "wrong password";
                }
                break;
            case "get_settings":
                Object names = command.get("settings");
                if (names instanceof List && !((List<?>) names).isEmpty()) {
                    for (Object name : (List<?>) names) {
                        if (settings.containsKey(String.valueOf(name))) {
                            reply.put(String.valueOf(name), settings.get(String.valueOf(name)));
                        }
                    }
                } else {
                    reply.putAll(settings);
                }
                break;
            case "set_settings":
                Map<String, Object> changed = new LinkedHashMap<>(command);
                changed.remove("command");
                settings.putAll(changed);
                reply.put("unapplied", new ArrayList<>());
                reply.put("encoder_will_restart", false);
                notifications.add(new Object[] {"settings_updated_notification", changed});
                break;
            case "set_time":
                unixTimeMicros = ((Number) command.get("unix_time")).longValue();
                break;
            case "start_composite_session":
                session = new LinkedHashMap<>(command);
                reply.put("sync_camera_port", getPort() + 1);
                reply.put("sync_timescale", 90000);
                reply.put("enc_type", command.getOrDefault("enc_type", 1));
                reply.put("mvtp_pgm_port", 9008);
                break;
            case "receive_firmware":
                reply.put("url", "http://127.0.0.1:" + getHttpPort() + FIRMWARE_PATH);
                break;
            case "update_firmware":
                if (firmware == null || !sha512(firmware).equalsIgnoreCase(String.valueOf(command.get("sha512")))) {
                    code = CODE_UNKNOWN;
                    description = firmware == null ? "no firmware received" : "sha512 mismatch";
                } else {
                    notifications.add(new Object[] {"firmware_update_finished_notification", new HashMap<String, Object>()});
                }
                break;
            case "start_recording":
            case "stop_recording":
                boolean recording = type.equals("start_recording");
                if (!recording) {
                    Map<String, Object> file = new LinkedHashMap<>();
                    file.put("id", "recording-1");
                    file.put("size", 1024);
                    List<Object> files = new ArrayList<>();
                    files.add(file);
                    reply.put("file_info", files);
                }
                settings.put("recording", recording);
                Map<String, Object> status = new HashMap<>();
                status.put("recording", recording);
                notifications.add(new Object[] {"recording_notification", status});
                break;
            case "shut_down":
                // Reason code 0: asked to by a client.
                notifications.add(new Object[] {"camera_will_shutdown_notification", Map.of("code", 0)});
                break;
            case "submit_logs":
                Map<String, Object> logs = new HashMap<>();
                logs.put("path", LOG_PATH);
                notifications.add(new Object[] {"submit_logs_notification", logs});
                break;
            case "get_scanned_wifi_networks_list":
                int pos = ((Number) command.getOrDefault("pos", 0)).intValue();
                int size = ((Number) command.getOrDefault("size", 0)).intValue();
                List<Map<String, Object>> page = new ArrayList<>();
                for (int i = pos; i < scannedNetworks.size() && (size <= 0 || page.size() < size); i++) {
                    page.add(scannedNetworks.get(i));
                }
                reply.put("list", page);
                reply.put("size", page.size());
                break;
            case "get_network_configuration":
                Map<String, Object> joined = joinedNetwork;
                if (joined != null) {
                    reply.put("wi_fi", joined);
                }
                break;
            case "get_preferred_wifi_networks_list":
                List<Map<String, Object>> saved = new ArrayList<>();
                for (Map<String, Object> n : preferredNetworks) {
                    Map<String, Object> entry = new LinkedHashMap<>();
                    entry.put("ssid", n.get("ssid"));
                    entry.put("security", n.get("security"));
                    saved.add(entry);
                }
                reply.put("list", saved);
                break;
            case "configure_sta":
                String ssid = String.valueOf(command.get("ssid"));
                Map<String, Object> seen = null;
                for (Map<String, Object> n : scannedNetworks) {
                    if (ssid.equals(n.get("ssid"))) {
                        seen = n;
                    }
                }
                if (ssid.isEmpty()) {
                    joinedNetwork = null;
                    settings.put("streaming_interface", 0);
                } else if (seen == null) {
                    code = CODE_UNKNOWN;
                    description = "network not found";
                } else {
                    preferredNetworks.removeIf(n -> ssid.equals(n.get("ssid")));
                    Map<String, Object> config = new LinkedHashMap<>(command);
                    config.remove("command");
                    preferredNetworks.add(0, config);
                    joinedNetwork = seen;
                    settings.put("streaming_interface", 2);
                }
                reply.put("ssid", ssid);
                notifications.add(new Object[] {"network_changed_notification", new HashMap<String, Object>()});
                break;
            case "forget_preferred_wifi_network":
                String forgotten = String.valueOf(command.get("ssid"));
                preferredNetworks.removeIf(n -> forgotten.equals(n.get("ssid")));
                Map<String, Object> current = joinedNetwork;
                if (current != null && forgotten.equals(current.get("ssid"))) {
                    joinedNetwork = null;
                    settings.put("streaming_interface", 0);
                }
                reply.put("ssid", forgotten);
                notifications.add(new Object[] {"network_changed_notification", new HashMap<String, Object>()});
                break;
            default:
                break;
        }
        reply.put("error_code", code);
        reply.put("error_description", description);
        return reply;
    }

    /**
     * Restarts onto the firmware it was given: the version the image names (stand-in images read
     * "... version X.Y.Z ..."), drops its clients and announces itself again.
     */
    private void reboot() throws IOException {
        java.util.regex.Matcher version = java.util.regex.Pattern.compile("version (\\d+(\\.\\d+)+)")
                .matcher(firmware == null ? "" : new String(firmware, StandardCharsets.ISO_8859_1));
        if (version.find()) {
            settings.put("fw_version", version.group(1));
            settings.put("firmware_version", version.group(1));
        }
        // Only the client streams close here, while the control socket and HTTP server stay open,
        // so a client can reconnect at once; a real camera that restarts is unreachable until it
        // comes back up.
        for (DataOutputStream client : clients) {
            client.close();
        }
        if (jmdns != null) {
            jmdns.unregisterAllServices();
            jmdns.close();
            announce();
        }
    }

    private void receiveFirmware(HttpExchange exchange) throws IOException {
        try (InputStream body = exchange.getRequestBody()) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            body.transferTo(bytes);
            firmware = bytes.toByteArray();
        }
        exchange.sendResponseHeaders(200, -1);
        exchange.close();
    }

    private void serveLog(HttpExchange exchange) throws IOException {
        byte[] log = Files.readAllBytes(logFile.toPath());
        exchange.sendResponseHeaders(200, log.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(log);
        }
    }

    public static String readFrame(DataInputStream in) throws IOException {
        int length = in.readInt();
        if (length < 0) {
            throw new EOFException("bad frame length " + length);
        }
        byte[] bytes = new byte[length];
        in.readFully(bytes);
        return new String(bytes, StandardCharsets.UTF_8);
    }

    public static void writeFrame(DataOutputStream out, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        synchronized (out) {
            out.writeInt(bytes.length);
            out.write(bytes);
            out.flush();
        }
    }

    static String sha512(byte[] data) {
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
