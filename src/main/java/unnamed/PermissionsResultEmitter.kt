/*
 * Bridges a Dexter multiple-permissions check into an Rx Single. Rationale prompts are skipped by
 * continuing at once, and the checked report is emitted as one list.
 */
package unnamed

import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener

import io.reactivex.SingleEmitter

class PermissionsResultEmitter(private val emitter: SingleEmitter<List<PermissionRequest2>>) : MultiplePermissionsListener {

    override fun onPermissionRationaleShouldBeShown(permissions: List<PermissionRequest>?, token: PermissionToken?) {
        token?.continuePermissionRequest()
    }

    override fun onPermissionsChecked(report: MultiplePermissionsReport?) {
        // A null report emits nothing, so this listener never completes the Single.
        if (report == null) {
            return
        }
        // Granted permissions come first, then denied ones with their permanent flag; for example,
        // camera granted and mic permanently denied gives [Simple(camera), Conditional(mic,
        // true)].
        emitter.onSuccess(report.grantedPermissionResponses.map { PermissionRequest2.SimplePermissionRequest(it.permissionName) }
                + report.deniedPermissionResponses.map { PermissionRequest2.ConditionalPermissionRequest(it.permissionName, it.isPermanentlyDenied) })
    }
}
