/*
 * On each subscription, starts a Dexter check of the given permissions on the holder's activity,
 * and PermissionsResultEmitter delivers the result through the emitter.
 */
package unnamed

import com.karumi.dexter.Dexter
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe

class PermissionSubscriber<T>(
    private val permissionRequest: ActivityHolder,
    private vararg val permissions: String
) : SingleOnSubscribe<T> {

    override fun subscribe(emitter: SingleEmitter<T>) {
        Dexter.withActivity(permissionRequest.activity)
            .withPermissions(*permissions)
            .withListener(PermissionsResultEmitter(emitter as SingleEmitter<List<PermissionRequest2>>))
            .check()
    }
}
