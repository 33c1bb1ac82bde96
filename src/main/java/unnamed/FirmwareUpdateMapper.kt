/*
 * Maps each emitted string to a firmware-update command, sent through the update controller with
 * the task's API controller and the firmware SHA-512.
 */
package unnamed

import com.ralvalix.cameraman.Response
import com.ralvalix.cameraman.command.CommandUpdateFirmware
import io.reactivex.Single

class FirmwareUpdateMapper(val owner: MevoFwUpdater, val state: MevoFwUpdater.UpdateTask, val forceUpdate: Boolean) : Mapper<String, Single<Response>> {

    override fun apply(t: String): Single<Response> {
        val mevoId = t as String
        // The task's fwInfo must be set before apply runs, or the non-null assertion throws.
        return owner.confirmUpdatingFwUseCase.updateFwController.sendCommand(state.apiController, CommandUpdateFirmware(state.fwInfo!!.sha512, forceUpdate))
    }

}
