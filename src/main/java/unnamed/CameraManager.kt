package unnamed

import android.content.Context
import com.bridalio.connection.ConnectionUtils
import com.ralvalix.cameraman.Command
import com.ralvalix.cameraman.Response
import io.reactivex.Observable
import io.reactivex.Single
import com.ralvalix.ce.common_ui.data.source.camera.AlreadyConnectedException
import com.ralvalix.ce.common_ui.data.source.camera.ConnectionLimitException
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Function
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

class CameraManager(
        private val context: Context,
        private val connectionUtils: ConnectionUtils
) {
    enum class ConnectionState {
        CONNECTING, CONNECTED
    }

    /**
     * Loads the native library before any camera is used; a missing library throws here on
     * construction.
     */
    init {
        System.loadLibrary("native-lib")
    }

    /**
     * state and connectionSettings are mutable, so entries change in place without a new emission.
     */
    data class CameraData(val camera: MevoCamera,
                          val controller: CameraConnectorApi,
                          var state: ConnectionState = ConnectionState.CONNECTING,
                          val lastUsedPassword: String = "",
                          var connectionSettings: CameraConnectionSettings? = null)

    var disposables: CompositeDisposable? = null
    val cameras = mutableMapOf<String, CameraData>()
    /**
     * Emits the live map, so subscribers see later changes made to it.
     */
    val camerasSubject = BehaviorSubject.createDefault(emptyMap<String, CameraData>())

    private val responses = PublishSubject.create<Pair<String, Response>>()
    /** Each camera once its connect has succeeded, to watch its connection. */
    val cameraEvents = PublishSubject.create<CameraData>()

    /**
     * Starts at 3.
     */
    var connectionLimit = 3

    /**
     * Every camera's notifications, each with the serial of the camera that sent it.
     */
    val notifications: Observable<Pair<String, Response>>
        get() = responses

    /**
     * Adds the camera under its id as CONNECTING and runs its connector's handshake; once that
     * ends the camera is CONNECTED with its connection settings and its notifications are
     * forwarded. A camera already added, or one past the connection limit, is refused; a camera
     * whose handshake fails is removed again.
     */
    fun connect(args: CameraConnectionArgs): Single<CameraConnectionSettings> = Single.defer {
        val id = args.camera.id
        when {
            cameras.containsKey(id) -> Single.error(AlreadyConnectedException)
            cameras.size >= connectionLimit -> Single.error(ConnectionLimitException(connectionLimit))
            else -> {
                val controller = CameraConnector(context, connectionUtils)
                cameras[id] = CameraData(args.camera, controller, lastUsedPassword = args.password)
                camerasSubject.onNext(cameras)
                controller.connect(args)
                    .doOnSuccess(CameraConnectedHandler(this))
                    .doOnSuccess {
                        val all = disposables ?: CompositeDisposable().also { disposables = it }
                        all.add(controller.notifications.subscribe({ responses.onNext(id to it) }, { Logger.e(it) }))
                        cameraEvents.onNext(cameras[id]!!)
                    }
                    .doOnError { removeCamera(id) }
            }
        }
    }

    /**
     * Disconnects before removing; an unknown serial only emits the unchanged map.
     */
    fun removeCamera(serialNumber: String) {
        cameras[serialNumber]?.controller?.disconnect()
        cameras.remove(serialNumber)
        camerasSubject.onNext(cameras)
    }

    /**
     * The lookup runs on subscribe; an unknown serial fails the Single with a NullPointerException
     * instead of throwing to the caller.
     */
    fun sendCommand(serialNumber: String, command: Command): Single<out Response> = Single
            .fromCallable { cameras[serialNumber]!!.controller }
            .flatMap(CommandSender(command))

    private class CommandSender(private val command: Command) :
            Function<CameraConnectorApi, Single<Response>> {
        override fun apply(p1: CameraConnectorApi): Single<Response> = p1.sendCommand(command)
    }
}
