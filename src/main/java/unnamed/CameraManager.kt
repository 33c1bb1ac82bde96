package unnamed

import android.content.Context
import com.bridalio.connection.ConnectionUtils
import com.ralvalix.cameraman.Command
import com.ralvalix.cameraman.Response
import io.reactivex.Single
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

    private var disposables: CompositeDisposable? = null
    private val cameras = mutableMapOf<String, CameraData>()
    /**
     * Emits the live map, so subscribers see later changes made to it.
     */
    private val camerasSubject = BehaviorSubject.createDefault(emptyMap<String, CameraData>())

    private val responses = PublishSubject.create<Pair<String, Response>>()
    private val cameraEvents = PublishSubject.create<CameraData>()

    /**
     * Starts at 3.
     */
    private var connectionLimit = 3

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
