package unnamed

import com.ralvalix.cameraman.Command
import com.ralvalix.cameraman.Response
import io.reactivex.Observable
import io.reactivex.Single

/**
 * The control connection to one camera: connect and set up a session, send commands, get its
 * notifications and connection errors, disconnect.
 */
interface CameraConnectorApi {
    val connectionErrors: Observable<Exception>

    val notifications: Observable<Response>

    fun connect(args: CameraConnectionArgs): Single<CameraConnectionSettings>

    fun sendCommand(command: Command): Single<Response>

    fun disconnect()
}
