/*
 * Wraps a native multicam mixing engine. Kotlin calls pass source, graphics, scene, capture, audio
 * and memory-pressure commands to native functions, handing over the handle held in
 * nativeInstance, and most of them go through the base class's safeNativeCall. init must run first
 * so that a handle exists; init and clear replace or release that handle under the write side of
 * nativeInstanceLock. Results come back through the private @Keep callbacks, most of which post to
 * mainHandler and then feed Rx subjects that are exposed as observables. The last three private
 * methods give native code the file descriptor and size limits from recorderInfoProvider.
 */
package com.ralvalix.ce

import android.annotation.SuppressLint
import android.os.Handler
import androidx.annotation.Keep
import com.bridalio.jni.JniBaseObject
import com.bridalio.utils.NormalizedRect
import com.ralvalix.ce.capture.RecordingConfig
import com.ralvalix.ce.capture.StreamingConfig
import com.ralvalix.ce.data.JniAutoDirectorConfig
import com.ralvalix.ce.data.JniCpuStatsStats
import com.ralvalix.ce.data.JniGoLiveStats
import com.ralvalix.ce.data.JniInputStats
import com.ralvalix.ce.data.JniSceneSettings
import com.ralvalix.ce.data.JniVuStatus
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import java.io.IOException
import java.util.concurrent.Callable
import unnamed.EglState
import unnamed.Logger
import unnamed.RawCaptureState
import unnamed.RecorderInfoProvider

@Keep
class MulticamMixer(
    private val glBase: EglState,
    private val recorderInfoProvider: RecorderInfoProvider
) : JniBaseObject() {

    companion object {
        @JvmField
        var INVALID_FILE_DESC: Int

        /**
         * This block runs once, when the class is first used, before any instance exists.
         */
        init {
            // When the DISABLENATIVE system property is exactly "disable", the value becomes 0 and
            // the native library is never asked. An unset property yields null, which compares
            // unequal, so the native branch runs.
            if ("disable" == System.getProperty("DISABLENATIVE")) {
                INVALID_FILE_DESC = 0
            } else {
                INVALID_FILE_DESC = nativeGetInvalidFileDescriptor()
            }
        }

        const val OUTPUT_AUDIO_SOURCE_ID = 0
        /**
         * getCpuStats compares against this value with >=. A load of 75 raises HighCpuLoad and a
         * load of 74 does not.
         */
        private const val HIGH_CPU_LOAD_THRESHOLD = 75
        /**
         * onStreamerError checks for this code and clears the reconnecting flag before it
         * publishes the error.
         */
        const val ERROR_CODE_RTMP_RECONNECT = 101

        @JvmStatic
        private external fun nativeGetInvalidFileDescriptor(): Int
    }

    /**
     * The no-argument Handler binds to the Looper of the constructing thread, so the object must
     * be built on a thread that has one. Every posted callback body then runs on that thread.
     */
    private val mainHandler = Handler()
    /**
     * A PublishSubject only delivers statistics that arrive after subscribing. Nothing is
     * replayed.
     */
    val sourceStatisticsSubject = PublishSubject.create<MediaSourceStatistics>()
    /**
     * This is a BehaviorSubject seeded with 0, so a new subscriber gets 0 or the latest program
     * scene id at once.
     */
    val pgmSceneUpdatedSubject = BehaviorSubject.createDefault(0)

    /**
     * This starts at IDLE. startStreaming sets STARTING, and every later value comes from
     * onStreamerStateChanged.
     */
    private val streamState =
        BehaviorSubject.createDefault(RawCaptureState.IDLE)

    /**
     * This starts at IDLE and is changed only by onRecorderStateChanged. startRecording does not
     * set STARTING.
     */
    private val recordState =
        BehaviorSubject.createDefault(RawCaptureState.IDLE)
    private val captureErrorSubject = PublishSubject.create<CaptureError2>()
    val captureError: Observable<CaptureError2>
        get() = captureErrorSubject

    /**
     * This is true only between onRtmpReconnectStarted and the next event that clears it: a
     * reconnect finish, a non-ACTIVE stream state, or streamer error 101.
     */
    private val reconnectStateSubject = BehaviorSubject.createDefault(false)

    val reconnectState: Observable<Boolean>
        get() = reconnectStateSubject

    private val mvtpMediaSourceErrorSubject = PublishSubject.create<MvtpMediaSourceError>()
    val mvtpMediaSourceError: Observable<MvtpMediaSourceError>
        get() = mvtpMediaSourceErrorSubject

    /**
     * This is seeded with an empty list, so subscribers get a value before the first native
     * report.
     */
    private val ppmDataSubject: BehaviorSubject<List<JniVuStatus>> = BehaviorSubject.createDefault(emptyList())
    private val firstVideoFrame = PublishSubject.create<Int>()
    private val firstFfovVideoFrame = PublishSubject.create<Boolean>()

    private val eventSubject = PublishSubject.create<MixerEvent>()
    val eventObservable: Observable<MixerEvent>
        get() = eventSubject

    /**
     * The write lock covers both release() and the creation, so nothing else holding this lock
     * sees the handle half-replaced. nativeCreateInstance receives the EGL context's native handle
     * and the scene manager's native pointer.
     */
    fun init(sceneManagerNativeInstance: Long) {
        nativeInstanceLock.writeLock().lock()
        release()
        nativeInstance =
            nativeCreateInstance(glBase.eglGlobalContext.nativeHandle, sceneManagerNativeInstance)
        nativeInstanceLock.writeLock().unlock()
    }

    /**
     * This releases the handle under the write lock without creating a new one. init can be called
     * again afterwards.
     */
    fun clear() {
        nativeInstanceLock.writeLock().lock()
        release()
        nativeInstanceLock.writeLock().unlock()
    }

    override external fun nativeDestroyInstance(instance: Long)

    private external fun nativeCreateInstance(eglContext: Long, sceneManagerNativeInstance: Long): Long

    // region Sources Management

    @SuppressLint("BinaryOperationInTimber")
    fun addFfovInput(
        sourceId: Int,
        serialNumber: String,
        localIp: String,
        remoteIp: String,
        remotePort: Int,
        sourceLatencyMs: Int
    ) {
        // The log line shows every argument, which makes a failed input traceable by serial and
        // port.
        Logger.debug(
            "addFfovInput: " +
                    "inputId = " + sourceId +
                    " serial=" + serialNumber +
                    ", localIp=" + localIp +
                    ", remoteIp=" + remoteIp +
                    ", port=" + remotePort +
                    ", sourceLatencyMs=" + sourceLatencyMs
        )
        // The same sourceId and port values go straight through to the native side, and nothing is
        // checked on the Kotlin side.
        safeNativeCall {
            nativeAddFfovInput(
                nativeInstance,
                sourceId,
                serialNumber,
                localIp,
                remoteIp,
                remotePort,
                sourceLatencyMs
            )
        }
    }

    @SuppressLint("BinaryOperationInTimber")
    fun addSource(
        sourceId: Int,
        serialNumber: String,
        localIp: String,
        remoteIp: String,
        remotePort: Int,
        remoteSyncPort: Int,
        syncSessionId: Int,
        mute: Boolean,
        sourceLatencyMs: Int
    ) {
        Logger.debug(
            "addSource: " +
                    "inputId = " + sourceId +
                    " serial=" + serialNumber +
                    ", localIp=" + localIp +
                    ", remoteIp=" + remoteIp +
                    ", port=" + remotePort +
                    ", syncPort=" + remoteSyncPort +
                    ", muted=" + mute +
                    ", sourceLatencyMs=" + sourceLatencyMs
        )
        // The sync port, sync session id and initial mute state go only through this path.
        // addFfovInput has no equivalents for them.
        safeNativeCall {
            nativeAddSource(
                nativeInstance,
                sourceId,
                serialNumber,
                localIp,
                remoteIp,
                remotePort,
                remoteSyncPort,
                syncSessionId,
                mute,
                sourceLatencyMs
            )
        }
    }


    private external fun nativeAddFfovInput(
        instance: Long,
        inputId: Int,
        serialNumber: String,
        localIp: String,
        remoteIp: String,
        remotePort: Int,
        sourceLatencyMs: Int
    )

    private external fun nativeAddSource(
        instance: Long,
        inputId: Int,
        serialNumber: String,
        localIp: String,
        remoteIp: String,
        remotePort: Int,
        remoteSyncPort: Int,
        syncSessionId: Int,
        muted: Boolean,
        sourceLatencyMs: Int
    )

    /**
     * Sources and FFOV inputs are removed by serial string, while muteSource addresses them by
     * numeric id.
     */
    fun removeSource(serialName: String) {
        safeNativeCall { nativeRemoveSource(nativeInstance, serialName) }
    }

    fun removeFfovInput(serialName: String) {
        safeNativeCall { nativeRemoveFfovInput(nativeInstance, serialName) }
    }

    private external fun nativeRemoveSource(instance: Long, serial: String)

    private external fun nativeRemoveFfovInput(instance: Long, serial: String)

    fun muteSource(sourceId: Int, mute: Boolean) {
        Logger.debug("muteSource: inputId = $sourceId, muted=$mute")
        safeNativeCall { nativeMuteSource(nativeInstance, sourceId, mute) }
    }

    private external fun nativeMuteSource(instance: Long, sourceId: Int, mute: Boolean)

    // endregion Sources Management
    // region GFX Management

    fun addGfxSource(
        gfxId: String,
        slidesPath: String,
        delayMs: Long,
        position: NormalizedRect
    ) {
        // gfxId reaches the native parameter named path, and slidesPath reaches slidesFolder.
        safeNativeCall { nativeAddGfxSource(nativeInstance, gfxId, slidesPath, delayMs, position) }
    }

    fun removeGfxSource(gfxId: String) {
        safeNativeCall { nativeRemoveGfxSource(nativeInstance, gfxId) }
    }

    fun updateGfxSourcePosition(gfxId: String, position: NormalizedRect) {
        safeNativeCall { nativeUpdateGfxSourcePosition(nativeInstance, gfxId, position) }
    }

    /**
     * The parameter names differ from the public method's. Argument order is what matters: the id
     * comes first, then the slides location.
     */
    private external fun nativeAddGfxSource(
        instance: Long,
        path: String,
        slidesFolder: String,
        delayMs: Long,
        position: NormalizedRect
    )

    private external fun nativeRemoveGfxSource(instance: Long, path: String)

    private external fun nativeUpdateGfxSourcePosition(
        instance: Long,
        path: String,
        position: NormalizedRect
    )
    // endregion GFX Management
    // region Scene Management

    fun addScene(inputId: Int, settings: JniSceneSettings): Int {
        // inputId is passed as the native sceneId, so a scene is keyed by the id of the input it
        // is built on.
        safeNativeCall {
            nativeAddScene(
                nativeInstance,
                inputId,
                settings
            )
        }
        // This returns the id it was given, whatever the native call did. The caller gets no
        // separate confirmation that the scene was created.
        return inputId
    }

    fun removeScene(sceneId: Int) {
        safeNativeCall { nativeRemoveScene(nativeInstance, sceneId) }
    }

    fun updateAutoDirectorScene(sceneId: Int, settings: JniSceneSettings) {
        safeNativeCall { nativeUpdateAutoDirectorScene(nativeInstance, sceneId, settings) }
    }

    fun switchScene(
        newSceneId: Int,
        transition: Int,
        transitionDurationMs: Long,
        color: Int,
        direction: Int,
        reverse: Boolean,
        flipFlop: Boolean,
        separateTransition: Float
    ) {
        // All transition parameters are forwarded unchanged. Their meaning, such as the transition
        // and direction codes, is defined on the native side.
        safeNativeCall {
            nativeSwitchScene(
                nativeInstance,
                newSceneId,
                transition,
                transitionDurationMs,
                color,
                direction,
                reverse,
                flipFlop,
                separateTransition
            )
        }
    }

    /**
     * currentSceneId tells the native auto-director which scene the timer is reset for.
     */
    fun resetAutoDirectorTimer(currentSceneId: Int) {
        safeNativeCall { nativeResetAutoDirectorTimer(nativeInstance, currentSceneId) }
    }

    fun updateAutoDirectorConfig(config: JniAutoDirectorConfig) {
        safeNativeCall { nativeUpdateAutoDirectorConfig(nativeInstance, config) }
    }

    private external fun nativeAddScene(instance: Long, sceneId: Int, scene: JniSceneSettings)
    private external fun nativeRemoveScene(instance: Long, sceneId: Int)
    private external fun nativeUpdateAutoDirectorScene(
        instance: Long,
        sceneId: Int,
        scene: JniSceneSettings
    )

    private external fun nativeSwitchScene(
        instance: Long,
        newSceneId: Int,
        transition: Int,
        transitionDurationMs: Long,
        color: Int,
        direction: Int,
        reverse: Boolean,
        flipFlop: Boolean,
        separateTransition: Float
    )

    private external fun nativeResetAutoDirectorTimer(instance: Long, currentSceneId: Int)
    private external fun nativeUpdateAutoDirectorConfig(
        instance: Long,
        config: JniAutoDirectorConfig
    )

    // endregion Scene Management
    // region Capture Control

    fun observeStreamState(): Observable<RawCaptureState> = streamState

    fun observeRecordState(): Observable<RawCaptureState> = recordState

    fun isStreaming(): Boolean {
        // The Callable form of safeNativeCall returns the native Boolean. Here it is used as
        // non-null, unlike getCpuStats and getInputStats, which provide fallbacks.
        return safeNativeCall(Callable { nativeIsStreaming(nativeInstance) })
    }

    fun isReconnecting(): Boolean {
        return safeNativeCall(Callable { nativeIsReconnecting(nativeInstance) })
    }

    fun isRecording(): Boolean {
        return safeNativeCall(Callable { nativeIsRecording(nativeInstance) })
    }

    fun startStreaming(config: StreamingConfig) {
        // STARTING is emitted before the native call, so observers see it even if starting fails.
        // Only onStreamerStateChanged moves the state on afterwards.
        streamState.onNext(RawCaptureState.STARTING)
        safeNativeCall { nativeStartStreaming(nativeInstance, config) }
    }

    fun startRecording(config: RecordingConfig) {
        safeNativeCall { nativeStartRecording(nativeInstance, config) }
    }

    fun stopStream() {
        safeNativeCall { nativeStopStream(nativeInstance) }
    }

    fun stopRecord() {
        safeNativeCall { nativeStopRecord(nativeInstance) }
    }

    fun stopCapture() {
        // This is a single native call, separate from stopStream and stopRecord. What it stops is
        // decided natively.
        safeNativeCall { nativeStopCapture(nativeInstance) }
    }

    fun getRecordDurationMillis(): Long {
        return safeNativeCall(Callable { nativeGetRecordDurationMillis(nativeInstance) })
    }

    fun getStreamDurationMillis(): Long {
        return safeNativeCall(Callable { nativeGetStreamDurationMillis(nativeInstance) })
    }

    private external fun nativeIsStreaming(instance: Long): Boolean
    private external fun nativeIsRecording(instance: Long): Boolean
    private external fun nativeIsReconnecting(instance: Long): Boolean
    private external fun nativeStartStreaming(instance: Long, config: StreamingConfig)
    private external fun nativeStartRecording(instance: Long, config: RecordingConfig)
    private external fun nativeStopStream(instance: Long)
    private external fun nativeStopRecord(instance: Long)
    private external fun nativeStopCapture(instance: Long)
    private external fun nativeGetRecordDurationMillis(instance: Long): Long
    private external fun nativeGetStreamDurationMillis(instance: Long): Long

    // endregion Capture Control
    // region Stats

    fun getCpuStats(): JniCpuStatsStats {
        // If the call yields null, a default JniCpuStatsStats is used. The threshold check below
        // then runs on the default's load value.
        val cpuStats = safeNativeCall(Callable { nativeGetCpuStats(nativeInstance) }) ?: JniCpuStatsStats()

        // Every call at or above the threshold emits HighCpuLoad again. Polling once per second
        // during a sustained 80% load gives one error per poll.
        if (cpuStats.cpuLoadPercentage >= HIGH_CPU_LOAD_THRESHOLD) {
            Logger.info("[MixerKt] High CPU load")
            captureErrorSubject.onNext(CaptureError2.HighCpuLoad)
        }

        return cpuStats
    }

    fun getGoLiveStats(): JniGoLiveStats {
        // Unlike the neighbouring stats getters, this one has no default fallback object.
        return safeNativeCall(Callable { nativeGetGoLiveStats(nativeInstance) })
    }

    fun getInputStats(): JniInputStats {
        return safeNativeCall(Callable { nativeGetInputStats(nativeInstance) }) ?: JniInputStats()
    }

    /**
     * This exposes the latest VU list because the subject is a BehaviorSubject.
     */
    fun observePpmData(): Observable<List<JniVuStatus>> = ppmDataSubject

    fun observeFirstVideoFrame(): Observable<Int> {
        return firstVideoFrame
    }

    fun observeFirstFfovVideoFrame(): Observable<Boolean> {
        return firstFfovVideoFrame
    }

    // endregion Stats
    // region Audio

    fun muteAudioPlayer(isMuted: Boolean) {
        safeNativeCall { nativeMuteAudioPlayer(nativeInstance, isMuted) }
    }

    fun restartAudioPlayer() {
        safeNativeCall { nativeRestartAudioPlayer(nativeInstance) }
    }

    private external fun nativeMuteAudioPlayer(instance: Long, isMuted: Boolean)
    private external fun nativeRestartAudioPlayer(instance: Long)

    // endregion Audio
    // region Others

    fun onMemoryCriticalLow() {
        safeNativeCall { nativeOnMemoryCriticalLow(nativeInstance) }
    }

    fun onMemoryLow() {
        safeNativeCall { nativeOnMemoryLow(nativeInstance) }
    }

    fun onMemoryModerate() {
        safeNativeCall { nativeOnMemoryModerate(nativeInstance) }
    }

    // For DEBUG
    fun drawDebugInfoToPgmFrame(drawDebugInfo: Boolean) {
        // Unlike the other commands, this passes no instance handle and does not go through
        // safeNativeCall.
        nativeDrawDebugInfoToPgmFrame(drawDebugInfo)
    }

    private external fun nativeDrawDebugInfoToPgmFrame(draw: Boolean)

    // For DEBUG
    fun drawAllScenesToPgmFrame(drawAllScenes: Boolean) {
        nativeDrawAllScenesToPgmFrame(drawAllScenes)
    }

    private external fun nativeDrawAllScenesToPgmFrame(draw: Boolean)

    private external fun nativeOnMemoryCriticalLow(instance: Long)
    private external fun nativeOnMemoryLow(instance: Long)
    private external fun nativeOnMemoryModerate(instance: Long)

    private external fun nativeGetCpuStats(instance: Long): JniCpuStatsStats
    private external fun nativeGetInputStats(instance: Long): JniInputStats
    private external fun nativeGetGoLiveStats(instance: Long): JniGoLiveStats

    // endregion Others
    // region Registered Callbacks

    @Keep
    private fun onRecorderStateChanged(state: Int) {
        // The native thread only posts here. State parsing and emission happen later on
        // mainHandler's thread, in the order they were posted.
        mainHandler.post {
            Logger.debug("onRecorderStateChanged: state=$state")
            val goLiveState = parseGoLiveManagerState(state)
            // An unknown state number parses to null and is dropped, so recordState keeps its last
            // value.
            goLiveState?.let { recordState.onNext(it) }
        }
    }

    @Keep
    private fun onRecorderError(code: Int) {
        mainHandler.post {
            val error: CaptureError2 =
                CaptureError2.RecorderError(code)
            Logger.error("Recorder failed with error: $error")
            captureErrorSubject.onNext(error)
        }
    }

    @Keep
    private fun onStreamerStateChanged(state: Int) {
        mainHandler.post {
            Logger.debug("onStreamerStateChanged: state=$state")
            val goLiveState = parseGoLiveManagerState(state)
            if (goLiveState != null) {
                // Any state other than ACTIVE clears the reconnecting flag before the stream state
                // is published. Subscribers to both therefore never see reconnecting=true paired
                // with a stopped stream.
                if (goLiveState != RawCaptureState.ACTIVE) {
                    reconnectStateSubject.onNext(false)
                }
                streamState.onNext(goLiveState)
            }
        }

    }

    @Keep
    private fun onStreamerError(code: Int) {
        mainHandler.post {
            val error: CaptureError2 = CaptureError2.StreamerError(code)
            Logger.error("onStreamerError: $error")
            // Error 101 ends any reconnect in progress. The error is still published to
            // captureError afterwards.
            if (code == ERROR_CODE_RTMP_RECONNECT) {
                reconnectStateSubject.onNext(false)
            }
            captureErrorSubject.onNext(error)
        }
    }

    @Keep
    fun onSourceError(serialName: String, errorCode: Int) {
        // Source errors are not handled here
    }

    @Keep
    private fun onAntilagNotification() {
        mainHandler.post {
            Logger.debug("onAntilagNotification")
            captureErrorSubject.onNext(CaptureError2.AntilagNotification)
        }
    }

    @Keep
    private fun onRtmpReconnectStarted() {
        mainHandler.post {
            Logger.debug("RTMP streamer started reconnecting.")
            // This is set to true only here. The other callbacks that change the flag can only
            // clear it.
            reconnectStateSubject.onNext(true)
        }
    }

    @Keep
    private fun onRtmpReconnectFinished() {
        mainHandler.post {
            Logger.debug("RTMP streamer reconnected.")
            reconnectStateSubject.onNext(false)
        }
    }

    @Keep
    private fun onStreamEnded(durationMillis: Long) {
        mainHandler.post {
            // Integer division truncates, so 59999 ms reports 59 s and anything under 1000 ms
            // reports 0.
            val durationSec = durationMillis / 1000
            Logger.debug("Stream ended. duration=${durationSec}s")
            eventSubject.onNext(MixerEvent.EndedEvent.StreamEnded(durationSec))
        }
    }

    @Keep
    private fun onRecordEnded(durationMillis: Long) {
        mainHandler.post {
            val durationSec = durationMillis / 1000
            Logger.debug("Record ended. duration=${durationSec}s")
            eventSubject.onNext(MixerEvent.EndedEvent.RecordEnded(durationSec))
        }
    }

    @Keep
    private fun parseGoLiveManagerState(state: Int): RawCaptureState? {
        return try {
            // The native integer is used as an index into the enum's declaration order. Reordering
            // or inserting RawCaptureState constants therefore changes how every native state
            // number maps.
            RawCaptureState.values()[state]
        } catch (exception: IndexOutOfBoundsException) {
            Logger.error("Failed to parse GoLiveManager state")
            null
        }
    }

    @Keep
    private fun onMvtpMediaSourceReceiverError(inputId: Int, errorCode: Int) {
        // This does not post to mainHandler. Subscribers are called on whatever thread native code
        // used for the call.
        mvtpMediaSourceErrorSubject.onNext(MvtpMediaSourceError.ReceiverError(inputId, errorCode))
    }

    @Keep
    private fun onMvtpMediaSourceDecoderError(
        inputId: Int,
        isVideoDecoder: Boolean,
        errorCode: Int
    ) {
        // This also emits on the calling thread. errorCode is passed before isVideoDecoder, which
        // is the reverse of this method's parameter order.
        mvtpMediaSourceErrorSubject.onNext(
            MvtpMediaSourceError.DecoderError(
                inputId,
                errorCode,
                isVideoDecoder
            )
        )
    }

    @Keep
    private fun onStatisticUpdated(stats: MediaSourceStatistics) {
        mainHandler.post {
            // Statistics are delivered on mainHandler's thread. Anyone subscribing late misses
            // earlier updates.
            sourceStatisticsSubject.onNext(stats)
        }
    }

    @Keep
    fun onPpmManagerDataReady(ppmData: ArrayList<JniVuStatus>) {
        // This emits on the calling thread without posting. The ArrayList received is the value
        // handed to subscribers.
        ppmDataSubject.onNext(ppmData)
    }

    @Keep
    private fun onFirstVideoFrame(inputId: Int) {
        mainHandler.post {
            Logger.info("[MixerKt] onFirstVideoFrame: " + "inputId=$inputId")

            // This can fire once per input. The id tells subscribers which source produced its
            // first frame.
            firstVideoFrame.onNext(inputId)
        }
    }

    @Keep
    private fun onFirstFfovVideoFrame() {
        mainHandler.post {
            Logger.info("[MixerKt] onFirstFfovVideoFrame")

            // This always emits true. The value carries no information beyond the fact that the
            // event happened.
            firstFfovVideoFrame.onNext(true)
        }
    }

    @Keep
    private fun onPgmSceneIdChanged(sceneId: Int) {
        mainHandler.post {
            // Posting keeps scene id updates in order with the other callbacks on the same
            // handler.
            pgmSceneUpdatedSubject.onNext(sceneId)
        }
    }

    @Keep
    private fun onSlowCameraConnection(inputId: Int) {
        mainHandler.post {
            Logger.info("[MixerKt] Slow camera connection: " + "inputId=$inputId")
            captureErrorSubject.onNext(CaptureError2.SlowCameraConnection(inputId))
        }
    }

    // From native code
    private fun getNextFileDescriptor(): Int {
        // This returns recorderInfoProvider's descriptor as it is, with no check against
        // INVALID_FILE_DESC.
        return recorderInfoProvider.fileDescriptor
    }

    // From native code
    @Throws(IOException::class)
    private fun getFileSystemFreeSpaceInBytes(): Long {
        // This returns recorderInfoProvider.size, and native code treats that number as free space
        // in bytes.
        return recorderInfoProvider.size
    }

    // From native code
    private fun getMaxFileSizeInBytes(): Long {
        return recorderInfoProvider.maxSize
    }

    sealed class MixerEvent {
        /**
         * Both ended events carry whole seconds, already truncated from milliseconds by the
         * callbacks.
         */
        sealed class EndedEvent : MixerEvent() {
            abstract val durationSec: Long

            data class StreamEnded(override val durationSec: Long) : EndedEvent()

            data class RecordEnded(override val durationSec: Long) : EndedEvent()
        }
    }

    sealed class MvtpMediaSourceError {
        abstract val inputId: Int

        /**
         * Unlike ReceiverError, this is an open class and not a data class. Equality is by
         * identity, and toString is the default one.
         */
        open class DecoderError(
            override val inputId: Int,
            errorCode: Int,
            isVideoDecoder: Boolean
        ) : MvtpMediaSourceError()

        data class ReceiverError(override val inputId: Int, val errorCode: Int) :
            MvtpMediaSourceError() {
            /**
             * This custom toString gives a short form for logs in place of the data class default.
             */
            override fun toString(): String = "Receiver(inputId=$inputId, errorCode=$errorCode)"
        }

    }

    sealed class CaptureError2 {
        data class StreamerError(val code: Int) : CaptureError2() {
            /**
             * Logged as "Streamer(code=…)" by onStreamerError through string templates.
             */
            override fun toString(): String = "Streamer(code=$code)"
        }

        data class RecorderError(val code: Int) : CaptureError2() {
            override fun toString(): String = "Recorder(code=$code)"
        }

        /**
         * This is a data class without a custom toString, so it prints with the default data-class
         * format.
         */
        data class SlowCameraConnection(val inputId: Int) : CaptureError2()
        /**
         * This is a single object, so repeated high-load reports are equal values. A
         * distinctUntilChanged downstream would collapse them into one.
         */
        object HighCpuLoad : CaptureError2()
        object AntilagNotification : CaptureError2()
    }
}
