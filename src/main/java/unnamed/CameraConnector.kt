/*
 * Connects to a camera over TCP/IP and runs a fixed chain of protocol steps before the camera can
 * be used. connect opens the socket through ApiController, records the local and remote IPs, and
 * sends an authorize command. It then passes the reply through the step objects, casts and
 * validators in the listed order, each given this connector, and saves the final response as
 * settingsResponse. connectionInfo is the state shared between calls: connect fills it, and
 * startCompositeSession reads its codec and writes the session number. The check methods read
 * settings keys that createGetSettingsCommand requests.
 */
package unnamed

import android.annotation.SuppressLint
import android.content.Context
import android.net.Network
import android.os.Handler
import com.bridalio.connection.ConnectionUtils
import com.bridalio.mevo.client.controller.api.ApiController
import com.bridalio.mevo.client.controller.api.wifi.TcpipConnectionResult
import com.bridalio.mevo.client.model.BaseAddress
import com.ralvalix.cameraman.Command
import com.ralvalix.cameraman.Response
import com.ralvalix.cameraman.command.CommandAuthorize
import com.ralvalix.cameraman.command.CommandGetSettings
import com.ralvalix.cameraman.command.CommandStartCompositeSession
import com.ralvalix.cameraman.model.FrameRate
import com.ralvalix.ce.common_ui.data.source.camera.AnotherSessionException
import com.ralvalix.ce.common_ui.data.source.camera.ConnectionStepFailed
import com.bridalio.mevo.client.controller.api.model.KeyValue
import io.reactivex.Observable
import io.reactivex.Single
import org.koin.core.context.GlobalContext
import java.util.concurrent.TimeUnit
import org.koin.core.Koin
import org.koin.core.component.KoinComponent

class CameraConnector(
    val context: Context,
    private val connectionUtils: ConnectionUtils,
) : CameraConnectorApi, KoinComponent {
    /**
     * The no-argument Handler binds to the Looper of the constructing thread, so the connector
     * must be built on a thread that has one, or construction throws.
     */
    private val apiController = ApiController<TcpipConnectionResult>(context, Handler())
    /**
     * Holds the results of connect and the session number set by startCompositeSession, so it
     * lives as long as the connector and is changed in place.
     */
    val connectionInfo = CameraConnectionSettings()

    /**
     * Only failures get through. Each successful result becomes a pair with no error and is
     * filtered out, while a terminal error is turned into one pair, emitted as an item, and then
     * the stream completes. Each read builds a new chain.
     */
    override val connectionErrors: Observable<Exception>
        get() = apiController.connectionSubject
            .map { Pair<TcpipConnectionResult?, Exception?>(it, null) }
            .onErrorReturn { Pair(null, it as Exception) }
            .filter { it.second != null }
            .map { it.second!! }

    /**
     * Each raw notification is deserialized and logged at verbose level before it is passed on; an
     * error from the subject or the deserializer ends this stream.
     */
    override val notifications: Observable<Response>
        get() = apiController.notificationsSubject
            .map {
                val notification = ResponseDeserializer.deserialize(it.response)
                Logger.verbose("notification received=$notification")
                notification
            }

    override fun sendCommand(command: Command) = apiController.executeCommand3<Response>(command)
        .map { it }

    override fun disconnect() {
        apiController.disconnect()
    }

    @SuppressLint("MissingPermission")
    override fun connect(args: CameraConnectionArgs): Single<CameraConnectionSettings> {
        Logger.debug("Connecting to camera with id: ${args.camera.id}")
        val camera = args.camera
        // Null when connectionUtils finds no network for the interface; it is handed to
        // connectTcpIp as is.
        val network: Network? = connectionUtils.getNetwork(camera.baseAddress.networkIntf)
        // Set before connectTcpIp so it is already in place for the whole connection attempt.
        apiController.uniqueLogKey = camera.id
        val address = with(camera.baseAddress) { BaseAddress(port, address, networkIntf) }

        // Only the first connection result is used. An empty stream becomes an error and, like any
        // other error, goes through mapErrorToConnectionStepFailed with a Tcp step.
        return apiController.connectTcpIp(address, true, network)
            .firstOrError()
            .mapErrorToConnectionStepFailed(ConnectionStepFailed.Tcp())
            .map { result ->
                // Strip the brackets around the IP addresses
                connectionInfo.localIp = result.localAddress.replace("[", "").replace("]", "")
                connectionInfo.remoteIp = result.remoteAddress.replace("[", "").replace("]", "")
            }
            .flatMap {
                // Sends this device's id, user agent and app version name; a missing password is
                // sent as an empty string.
                val auth = CommandAuthorize(
                    2,
                    getDeviceUuid(context),
                    buildUserAgent(context),
                    getVersionName(context),
                    19L,
                    args.password ?: "",
                )

                // Only the authorize command's own errors are mapped to the Authorize step here.
                // The three doOnSuccess hooks see the reply after the first CameraSetupStep and
                // the TYPE_2 cast, and an exception thrown in any of them fails the whole Single.
                sendCommand(auth)
                    .mapErrorToConnectionStepFailed(ConnectionStepFailed.Authorize())
                    .let { ChainedSingle(it, CameraSetupStep(1, this)) }
                    .map(ResponseCaster.TYPE_2)
                    .doOnSuccess(ProtocolVersionChecker(this))
                    .doOnSuccess(FirmwareFeaturesValidator(this))
                    .doOnSuccess(CheckStreamingFunction(this))
                    .let { ChainedSingle(it, ConnectionStepMapper(2, this, args)) }
                    .let { ChainedSingle(it, ConnectionStepMapper2(1, this)) }
                    .map(ResponseCaster.TYPE_3)
                    .let { ChainedSingle(it, ConnectionStepMapper(3, this, args)) }
                    .let { ChainedSingle(it, ConnectionStepMapper(0, this, args)) }
                    .let { ChainedSingle(it, CommandSettingsMapper(this, args)) }
                    .let { ChainedSingle(it, CameraSetupStep(0, this)) }
                    .let { ChainedSingle(it, CommandResponseHandler(this, args)) }
                    .map(StartCompositeSessionMapper)
                    .doOnSuccess(CompositeSessionResponseHandler(this))
                    .let { ChainedSingle(it, SettingsRequestMapper(this)) }
                    .map(ResponseCaster.TYPE_0)
                    .let { ChainedSingle(it, ConnectionStepMapper(1, this, args)) }
                    .let { ChainedSingle(it, ConnectionStepMapper2(0, this)) }
                    .let { ChainedSingle(it, CameraSetupStep(2, this)) }
                    .map(ResponseCaster.TYPE_1)
            }
            .map { connectionInfo.settingsResponse = it; connectionInfo }
    }

    /**
     * Each call takes the next number from the process-wide sessionCount, so the first call sends
     * 1, and stores it in connectionInfo before the command is built.
     */
    fun startCompositeSession(args: CameraConnectionArgs): Single<Response> {
        val settings = connectionInfo
        sessionCount++
        settings.sessionNumber = sessionCount
        // Read from connectionInfo, so the codec must be set before this method runs.
        val decoderType = settings.codec
        // Halve the bitrate for HEVC
        val division = if (decoderType == SensorSettings.HEVC) 2 else 1
        val quality = args.inputQuality

        // A nonzero HEVC bitrate wins over the preset and is doubled before the division. For
        // example, 4000 gives 4000 for HEVC and 8000 otherwise. With 0, a 6000 preset gives 3000
        // for HEVC and 6000 otherwise; integer division drops remainders.
        val hevcBitrate = args.hevcInputBitrateKbps
        val bitrate: Int = if (hevcBitrate != 0) {
            (hevcBitrate * 2) / division
        } else {
            quality.videoBitrateKbps / division
        }

        // The same bitrate fills both bitrate arguments, the ping interval and frame rate come
        // from the companion, and the codec is sent as its index.
        val startCompositeSession = CommandStartCompositeSession(
            pingIntervalSeconds,
            bitrate,
            bitrate,
            quality.width,
            quality.height,
            quality.audioBitrateKbps,
            sessionCount,
            args.sessionStatus,
            defaultFrameRate,
            decoderType.toIndex()
        )

        return sendCommand(startCompositeSession)
    }

    /**
     * A camera capturing for another session is refused unless the connect is forced.
     */
    fun checkCorrectCaptureType(response: SettingsMapResponse, args: CameraConnectionArgs): Single<SettingsMapResponse> =
        if (response.getBoolean("recording") && !args.forceConnect) {
            Single.error(AnotherSessionException(args.camera))
        } else {
            Single.just(response)
        }

    /**
     * A camera in wired-webcam (UVC) or NDI mode can't join the session.
     */
    fun checkNotUvcOrNdi(response: SettingsMapResponse, args: CameraConnectionArgs): Single<SettingsMapResponse> = when {
        // UVC is checked first, so a camera that reports both modes fails with CheckNotUvc.
        response.getBoolean("uvc_mode") -> Single.error(ConnectionStepFailed.CheckNotUvc)
        response.getBoolean("ndi_mode") -> Single.error(ConnectionStepFailed.CheckNotNdi)
        else -> Single.just(response)
    }

    /**
     * A camera encoding HEVC can't feed a session that asked for H264.
     */
    fun checkSupportedOutputType(response: SettingsMapResponse, args: CameraConnectionArgs): Single<SettingsMapResponse> {
        // Takes the last element along the encoder_state_output path of the settings map.
        val output = KeyValue(response.map()).clonePathGetLast("encoder_state_output")
        // A missing enc_type defaults to 1 and passes; only the value 2 together with a requested
        // H264 decoder is refused.
        return if (output.getInteger("enc_type", 1) == 2 && args.videoDecoderType == SensorSettings.H264) {
            Single.error(ConnectionStepFailed.WrongCameraOutputFormat)
        } else {
            Single.just(response)
        }
    }

    /**
     * The settings read after the session start pass on as they are: a recording that was
     * running is kept (CommandSettingsMapper left its profile alone).
     */
    fun checkCorrectRecording(response: SettingsMapResponse, args: CameraConnectionArgs): Single<SettingsMapResponse> =
        Single.just(response)

    /**
     * Being a getter, it builds a new command on each read. The set includes recording, uvc_mode,
     * ndi_mode and encoder_state_output, which the check methods read.
     */
    val createGetSettingsCommand: CommandGetSettings
        get() = CommandGetSettings(setOf(
            "protocol_version",
            "streaming_interface",
            "firmware_version",
            "serial_number",
            "features",
            "recording",
            "streaming",
            "ndi_mode",
            "uvc_mode",
            "recording_profile",
            "frame_rate",
            "encoder_state_output"))

    companion object {
        // Shared by every connector in the process and never reset, so session numbers keep rising
        // across connections.
        private var sessionCount = 0

        // Computed once; toSeconds truncates, so an interval of 1500 ms would be sent as 1.
        private val pingIntervalSeconds = TimeUnit.MILLISECONDS.toSeconds(ApiController.PING_INTERVAL_MS).toInt()

        // One default FrameRate instance is reused for every session start.
        private val defaultFrameRate = FrameRate()
    }

    /**
     * Resolves dependencies from the global Koin context.
     */
    override fun getKoin(): Koin = GlobalContext.get()
}
