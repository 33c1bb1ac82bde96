// Stand-in for the native side of com.ralvalix.ce.MulticamMixer (native-lib): the video/audio
// mixer. It decodes, mixes and draws nothing. It keeps what the mixer is told (camera sources and
// full-field-of-view inputs, scenes and the program scene, GFX sources, mute flags, the
// auto-director config; the auto director does not switch by itself) and runs the stream and the
// recording as the engine's state machines (IDLE, STARTING, ACTIVE, STOPPING), reporting through
// the mixer's own callbacks as the engine does: a first video frame when a source is added, the
// program scene after a switch, streamer and recorder state changes and errors, the ended events
// with their durations, per-source statistics and (silent) audio levels. Streaming also opens a
// TCP connection to the RTMP URL's host; when none answers it reports a streamer connection error.
// Recording writes a small file (the config, then the duration) to the descriptor the
// recorder-info provider hands out. CPU, go-live and input figures are computed from this state.
package nativelib;

import android.util.Log;

import com.bridalio.utils.NormalizedRect;
import com.ralvalix.ce.MediaSourceStatistics;
import com.ralvalix.ce.MulticamMixer;
import com.ralvalix.ce.capture.RecordingConfig;
import com.ralvalix.ce.capture.StreamingConfig;
import com.ralvalix.ce.data.JniAutoDirectorConfig;
import com.ralvalix.ce.data.JniChannelInfo;
import com.ralvalix.ce.data.JniCpuStatsStats;
import com.ralvalix.ce.data.JniGoLiveStats;
import com.ralvalix.ce.data.JniInputStats;
import com.ralvalix.ce.data.JniSceneSettings;
import com.ralvalix.ce.data.JniVuStatus;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

@Implements(MulticamMixer.class)
public class ShadowMulticamMixer {

    private static final String TAG = "MixerStandIn";
    static final int INVALID_FILE_DESCRIPTOR = -1;

    // RawCaptureState ordinals, as the engine reports them
    private static final int IDLE = 0;
    private static final int STARTING = 1;
    private static final int ACTIVE = 2;
    private static final int STOPPING = 3;

    // Streamer and recorder error codes (ERROR_CODE_RTMP_RECONNECT is 101 on the Java side)
    static final int STREAMER_ERROR_BAD_URL = 1;
    static final int STREAMER_ERROR_CONNECTION = 2;
    static final int RECORDER_ERROR_NO_FILE = 2;
    static final int RECORDER_ERROR_NO_SPACE = 3;
    static final int RECORDER_ERROR_WRITE = 4;

    private static final int DEFAULT_RTMP_PORT = 1935;
    private static final int RTMP_CONNECT_TIMEOUT_MS = 3000;

    @RealObject
    private MulticamMixer realObject;

    private static final class Source {
        final int inputId;
        final String serialNumber;
        final String remoteIp;
        final int remotePort;
        boolean muted;

        Source(int inputId, String serialNumber, String remoteIp, int remotePort, boolean muted) {
            this.inputId = inputId;
            this.serialNumber = serialNumber;
            this.remoteIp = remoteIp;
            this.remotePort = remotePort;
            this.muted = muted;
        }
    }

    private final Map<Integer, Source> sources = new LinkedHashMap<>();
    private final Map<Integer, Source> ffovInputs = new LinkedHashMap<>();
    private final Map<Integer, JniSceneSettings> scenes = new LinkedHashMap<>();
    private final Map<String, NormalizedRect> gfxSources = new LinkedHashMap<>();
    private final Map<String, String> gfxSlideFolders = new LinkedHashMap<>();
    private int programSceneId;
    private JniAutoDirectorConfig autoDirectorConfig;
    private boolean audioPlayerMuted;
    private final List<String> memoryWarnings = new ArrayList<>();
    private long sceneManagerInstance;

    private int streamState = IDLE;
    private StreamingConfig streamingConfig;
    private long streamStartedAt;
    private volatile Socket rtmpConnection;

    private int recordState = IDLE;
    private RecordingConfig recordingConfig;
    private long recordStartedAt;
    private FileOutputStream recording;

    @Implementation
    protected static int nativeGetInvalidFileDescriptor() {
        return INVALID_FILE_DESCRIPTOR;
    }

    @Implementation
    protected long nativeCreateInstance(long eglContext, long sceneManagerNativeInstance) {
        this.sceneManagerInstance = sceneManagerNativeInstance;
        return ShadowJniCropController.handles.incrementAndGet();
    }

    @Implementation
    protected void nativeDestroyInstance(long instance) {
        synchronized (this) {
            if (streamState != IDLE) {
                closeRtmpConnection();
                streamState = IDLE;
            }
            if (recordState != IDLE) {
                closeRecording(0);
                recordState = IDLE;
            }
            sources.clear();
            ffovInputs.clear();
            scenes.clear();
            gfxSources.clear();
            gfxSlideFolders.clear();
            programSceneId = 0;
        }
    }

    // region Sources

    @Implementation
    protected void nativeAddSource(long instance, int inputId, String serialNumber, String localIp, String remoteIp,
            int remotePort, int remoteSyncPort, int syncSessionId, boolean muted, int sourceLatencyMs) {
        synchronized (this) {
            sources.put(inputId, new Source(inputId, serialNumber, remoteIp, remotePort, muted));
        }
        callback("onFirstVideoFrame", new Class<?>[] {int.class}, inputId);
        reportAudioLevels();
    }

    @Implementation
    protected void nativeAddFfovInput(long instance, int inputId, String serialNumber, String localIp, String remoteIp,
            int remotePort, int sourceLatencyMs) {
        synchronized (this) {
            ffovInputs.put(inputId, new Source(inputId, serialNumber, remoteIp, remotePort, true));
        }
        callback("onFirstFfovVideoFrame", new Class<?>[0]);
    }

    @Implementation
    protected void nativeRemoveSource(long instance, String serial) {
        synchronized (this) {
            sources.values().removeIf(source -> source.serialNumber.equals(serial));
        }
        reportAudioLevels();
    }

    @Implementation
    protected void nativeRemoveFfovInput(long instance, String serial) {
        synchronized (this) {
            ffovInputs.values().removeIf(source -> source.serialNumber.equals(serial));
        }
    }

    @Implementation
    protected void nativeMuteSource(long instance, int sourceId, boolean mute) {
        synchronized (this) {
            Source source = sources.get(sourceId);
            if (source != null) {
                source.muted = mute;
            }
        }
        reportAudioLevels();
    }

    /** Nothing is heard: every source and the output (id 0) report silence. */
    private void reportAudioLevels() {
        ArrayList<JniVuStatus> levels = new ArrayList<>();
        levels.add(new JniVuStatus(MulticamMixer.OUTPUT_AUDIO_SOURCE_ID, new JniChannelInfo(), new JniChannelInfo()));
        synchronized (this) {
            for (Source source : sources.values()) {
                levels.add(new JniVuStatus(source.inputId, new JniChannelInfo(), new JniChannelInfo()));
            }
        }
        realObject.onPpmManagerDataReady(levels);
    }

    // endregion
    // region GFX sources

    @Implementation
    protected void nativeAddGfxSource(long instance, String gfxId, String slidesFolder, long delayMs, NormalizedRect position) {
        synchronized (this) {
            gfxSources.put(gfxId, new NormalizedRect(position));
            gfxSlideFolders.put(gfxId, slidesFolder);
        }
    }

    @Implementation
    protected void nativeRemoveGfxSource(long instance, String gfxId) {
        synchronized (this) {
            gfxSources.remove(gfxId);
            gfxSlideFolders.remove(gfxId);
        }
    }

    /** The GFX sources the mixer holds now, with the slide folder each one plays. */
    public synchronized Map<String, String> gfxSourceSlideFolders() {
        return new LinkedHashMap<>(gfxSlideFolders);
    }

    @Implementation
    protected void nativeUpdateGfxSourcePosition(long instance, String gfxId, NormalizedRect position) {
        synchronized (this) {
            if (gfxSources.containsKey(gfxId)) {
                gfxSources.put(gfxId, new NormalizedRect(position));
            }
        }
    }

    // endregion
    // region Scenes

    @Implementation
    protected void nativeAddScene(long instance, int sceneId, JniSceneSettings settings) {
        synchronized (this) {
            scenes.put(sceneId, settings);
        }
    }

    @Implementation
    protected void nativeRemoveScene(long instance, int sceneId) {
        boolean wasProgram;
        synchronized (this) {
            scenes.remove(sceneId);
            wasProgram = programSceneId == sceneId;
            if (wasProgram) {
                programSceneId = 0;
            }
        }
        if (wasProgram) {
            callback("onPgmSceneIdChanged", new Class<?>[] {int.class}, 0);
        }
    }

    @Implementation
    protected void nativeUpdateAutoDirectorScene(long instance, int sceneId, JniSceneSettings settings) {
        synchronized (this) {
            if (scenes.containsKey(sceneId)) {
                scenes.put(sceneId, settings);
            }
        }
    }

    /**
     * A switch to a known scene (added to the mixer, or a scene of its scene manager, where the app registers
     * its camera scenes) makes it the program scene at once (the transition is not drawn).
     */
    @Implementation
    protected void nativeSwitchScene(long instance, int newSceneId, int transition, long transitionDurationMs, int color,
            int direction, boolean reverse, boolean flipFlop, float separateTransition) {
        synchronized (this) {
            boolean known = scenes.containsKey(newSceneId) || ShadowSceneManager.hasScene(sceneManagerInstance, newSceneId);
            if (!known || programSceneId == newSceneId) {
                return;
            }
            programSceneId = newSceneId;
        }
        callback("onPgmSceneIdChanged", new Class<?>[] {int.class}, newSceneId);
        ShadowSceneManager.drawFrame(sceneManagerInstance);
    }

    @Implementation
    protected void nativeResetAutoDirectorTimer(long instance, int currentSceneId) {
    }

    @Implementation
    protected synchronized void nativeUpdateAutoDirectorConfig(long instance, JniAutoDirectorConfig config) {
        autoDirectorConfig = config;
    }

    /** Whether the mixer holds a scene of this id. */
    public synchronized boolean hasScene(int sceneId) {
        return scenes.containsKey(sceneId);
    }

    /** The memory warnings the engine was given, oldest first ("moderate", "low", "critical"). */
    public synchronized List<String> memoryWarnings() {
        return new ArrayList<>(memoryWarnings);
    }

    /** Whether the local audio player is muted. */
    public synchronized boolean isAudioPlayerMuted() {
        return audioPlayerMuted;
    }

    /** Whether the source of this input id is muted (false for an unknown id). */
    public synchronized boolean isSourceMuted(int inputId) {
        Source source = sources.get(inputId);
        return source != null && source.muted;
    }

    /** The streaming config (RTMP URL and key) the mixer was started with last (null before any). */
    public synchronized StreamingConfig streamingConfig() {
        return streamingConfig;
    }

    /** The auto-director config the mixer was given last (null before any). */
    public synchronized JniAutoDirectorConfig autoDirectorConfig() {
        return autoDirectorConfig;
    }

    // endregion
    // region Stream

    @Implementation
    protected boolean nativeIsStreaming(long instance) {
        return streamState == ACTIVE;
    }

    @Implementation
    protected boolean nativeIsReconnecting(long instance) {
        return false;
    }

    @Implementation
    protected void nativeStartStreaming(long instance, StreamingConfig config) {
        URI target;
        synchronized (this) {
            if (streamState != IDLE) {
                return;
            }
            target = rtmpTarget(config.getUrl());
            if (target != null) {
                streamState = ACTIVE;
                streamingConfig = config;
                streamStartedAt = System.currentTimeMillis();
            }
        }
        if (target == null) {
            callback("onStreamerError", new Class<?>[] {int.class}, STREAMER_ERROR_BAD_URL);
            callback("onStreamerStateChanged", new Class<?>[] {int.class}, IDLE);
            return;
        }
        callback("onStreamerStateChanged", new Class<?>[] {int.class}, ACTIVE);
        openRtmpConnection(target);
    }

    private static URI rtmpTarget(String url) {
        try {
            URI uri = new URI(url.trim());
            String scheme = uri.getScheme();
            boolean rtmp = "rtmp".equalsIgnoreCase(scheme) || "rtmps".equalsIgnoreCase(scheme);
            return rtmp && uri.getHost() != null ? uri : null;
        } catch (Exception e) {
            return null;
        }
    }

    /** The stream counts as live from the start; a host that doesn't answer gets the engine's connection error. */
    private void openRtmpConnection(URI target) {
        int port = target.getPort() > 0 ? target.getPort() : DEFAULT_RTMP_PORT;
        Thread connector = new Thread(() -> {
            Socket socket = new Socket();
            try {
                socket.connect(new InetSocketAddress(target.getHost(), port), RTMP_CONNECT_TIMEOUT_MS);
                synchronized (ShadowMulticamMixer.this) {
                    if (streamState == ACTIVE && rtmpConnection == null) {
                        rtmpConnection = socket;
                        return;
                    }
                }
                socket.close();
            } catch (IOException e) {
                Log.i(TAG, "no RTMP host at " + target.getHost() + ":" + port);
                synchronized (ShadowMulticamMixer.this) {
                    if (streamState != ACTIVE) {
                        return;
                    }
                }
                callback("onStreamerError", new Class<?>[] {int.class}, STREAMER_ERROR_CONNECTION);
            }
        }, "rtmp-stand-in");
        connector.setDaemon(true);
        connector.start();
    }

    private void closeRtmpConnection() {
        Socket socket = rtmpConnection;
        rtmpConnection = null;
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException ignored) {
                // already closed
            }
        }
    }

    @Implementation
    protected void nativeStopStream(long instance) {
        long duration;
        synchronized (this) {
            if (streamState != ACTIVE) {
                return;
            }
            streamState = STOPPING;
            duration = System.currentTimeMillis() - streamStartedAt;
        }
        callback("onStreamerStateChanged", new Class<?>[] {int.class}, STOPPING);
        closeRtmpConnection();
        synchronized (this) {
            streamState = IDLE;
        }
        callback("onStreamerStateChanged", new Class<?>[] {int.class}, IDLE);
        callback("onStreamEnded", new Class<?>[] {long.class}, duration);
    }

    @Implementation
    protected long nativeGetStreamDurationMillis(long instance) {
        return streamState == ACTIVE ? System.currentTimeMillis() - streamStartedAt : 0;
    }

    // endregion
    // region Record

    @Implementation
    protected boolean nativeIsRecording(long instance) {
        return recordState == ACTIVE;
    }

    @Implementation
    protected void nativeStartRecording(long instance, RecordingConfig config) {
        synchronized (this) {
            if (recordState != IDLE) {
                return;
            }
            recordState = STARTING;
        }
        callback("onRecorderStateChanged", new Class<?>[] {int.class}, STARTING);
        int fd = (Integer) callback("getNextFileDescriptor", new Class<?>[0]);
        long freeSpace = (Long) callback("getFileSystemFreeSpaceInBytes", new Class<?>[0]);
        int error = 0;
        if (fd == INVALID_FILE_DESCRIPTOR) {
            error = RECORDER_ERROR_NO_FILE;
        } else if (freeSpace <= 0) {
            error = RECORDER_ERROR_NO_SPACE;
        } else {
            try {
                recording = new FileOutputStream("/proc/self/fd/" + fd);
                write("stand-in recording " + config.getWidth() + "x" + config.getHeight()
                        + " video " + config.getVideoBitrateKbps() + " kbps audio " + config.getAudioBitrateKbps() + " kbps\n");
            } catch (IOException e) {
                error = RECORDER_ERROR_WRITE;
            }
        }
        if (error != 0) {
            synchronized (this) {
                recordState = IDLE;
            }
            callback("onRecorderError", new Class<?>[] {int.class}, error);
            callback("onRecorderStateChanged", new Class<?>[] {int.class}, IDLE);
            return;
        }
        synchronized (this) {
            recordState = ACTIVE;
            recordingConfig = config;
            recordStartedAt = System.currentTimeMillis();
        }
        callback("onRecorderStateChanged", new Class<?>[] {int.class}, ACTIVE);
    }

    private void write(String text) throws IOException {
        recording.write(text.getBytes(StandardCharsets.UTF_8));
        recording.flush();
    }

    private void closeRecording(long duration) {
        if (recording == null) {
            return;
        }
        try {
            write("duration " + duration + " ms\n");
            recording.close();
        } catch (IOException e) {
            Log.w(TAG, "recording not closed cleanly", e);
        }
        recording = null;
    }

    @Implementation
    protected void nativeStopRecord(long instance) {
        long duration;
        synchronized (this) {
            if (recordState != ACTIVE) {
                return;
            }
            recordState = STOPPING;
            duration = System.currentTimeMillis() - recordStartedAt;
        }
        callback("onRecorderStateChanged", new Class<?>[] {int.class}, STOPPING);
        closeRecording(duration);
        synchronized (this) {
            recordState = IDLE;
        }
        callback("onRecorderStateChanged", new Class<?>[] {int.class}, IDLE);
        callback("onRecordEnded", new Class<?>[] {long.class}, duration);
    }

    @Implementation
    protected long nativeGetRecordDurationMillis(long instance) {
        return recordState == ACTIVE ? System.currentTimeMillis() - recordStartedAt : 0;
    }

    @Implementation
    protected void nativeStopCapture(long instance) {
        nativeStopStream(instance);
        nativeStopRecord(instance);
    }

    // endregion
    // region Stats

    /** Load grows with what the mixer is doing: each source, scene and output adds to it. */
    @Implementation
    protected JniCpuStatsStats nativeGetCpuStats(long instance) {
        synchronized (this) {
            int load = 5 + 10 * sources.size() + 5 * ffovInputs.size() + 2 * scenes.size() + 2 * gfxSources.size()
                    + (streamState == ACTIVE ? 15 : 0) + (recordState == ACTIVE ? 10 : 0);
            return new JniCpuStatsStats(Runtime.getRuntime().availableProcessors(), Math.min(load, 100));
        }
    }

    @Implementation
    protected JniGoLiveStats nativeGetGoLiveStats(long instance) {
        synchronized (this) {
            double stream = streamState == ACTIVE
                    ? streamingConfig.getVideoStartBitrateKbps() + streamingConfig.getAudioBitrateKbps() : 0;
            double record = recordState == ACTIVE
                    ? recordingConfig.getVideoBitrateKbps() + recordingConfig.getAudioBitrateKbps() : 0;
            return new JniGoLiveStats(stream, record);
        }
    }

    /** No media arrives, so the input bitrate is zero; each source's statistics go out by id. */
    @Implementation
    protected JniInputStats nativeGetInputStats(long instance) {
        ArrayList<MediaSourceStatistics> statistics = new ArrayList<>();
        synchronized (this) {
            for (Source source : sources.values()) {
                MediaSourceStatistics stats = new MediaSourceStatistics();
                stats.setInputId(source.inputId);
                stats.setInputKey(source.serialNumber);
                statistics.add(stats);
            }
        }
        for (MediaSourceStatistics stats : statistics) {
            callback("onStatisticUpdated", new Class<?>[] {MediaSourceStatistics.class}, stats);
        }
        return new JniInputStats(0.0);
    }

    // endregion
    // region Audio and others

    @Implementation
    protected void nativeMuteAudioPlayer(long instance, boolean isMuted) {
        audioPlayerMuted = isMuted;
    }

    @Implementation
    protected void nativeRestartAudioPlayer(long instance) {
    }

    @Implementation
    protected synchronized void nativeOnMemoryCriticalLow(long instance) {
        memoryWarnings.add("critical");
    }

    @Implementation
    protected synchronized void nativeOnMemoryLow(long instance) {
        memoryWarnings.add("low");
    }

    @Implementation
    protected synchronized void nativeOnMemoryModerate(long instance) {
        memoryWarnings.add("moderate");
    }

    @Implementation
    protected void nativeDrawDebugInfoToPgmFrame(boolean draw) {
    }

    @Implementation
    protected void nativeDrawAllScenesToPgmFrame(boolean draw) {
    }

    // endregion

    /** Calls one of the mixer's methods that the engine calls from native code. */
    private Object callback(String name, Class<?>[] types, Object... args) {
        try {
            Method method = MulticamMixer.class.getDeclaredMethod(name, types);
            method.setAccessible(true);
            return method.invoke(realObject, args);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            throw cause instanceof RuntimeException ? (RuntimeException) cause : new IllegalStateException(cause);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
