package unnamed

import com.ralvalix.cameraman.command.ResponseSetSettings
import io.reactivex.Observable
import io.reactivex.Single

/**
 * A camera's image adjustments: read from its settings, and written back to the camera one at a
 * time.
 */
interface MevoSettingsGateway {
    fun observeSettings(mevoId: String): Observable<List<CameraAdjustment>>

    fun applySettings(mevoId: String, cameraAdjustment: CameraAdjustment): Single<ResponseSetSettings>
}
