/*
 * Fills a firmware update task with the camera's address, its name and the latest firmware info.
 */
package unnamed

import com.bridalio.mevo.client.model.Mevo
import com.bridalio.mevo.fw.LatestFw

class MevoFirmwareInfoCombiner(private val stateHolder: MevoFwUpdater, private val stateBuilder: MevoFwUpdater.UpdateTask): BiFunction<Mevo, LatestFw.Info, Unit> {

    override fun apply(mevo: Mevo, fwInfo: LatestFw.Info) {
        stateBuilder.address = mevo.baseAddress
        // A null camera name is stored as an empty string.
        stateBuilder.name = mevo.name ?: ""
        stateBuilder.fwInfo = fwInfo
        // The password is looked up by mevoId only while it is still empty, so a password that is
        // already set is kept.
        if (stateBuilder.password.isEmpty()) {
            stateBuilder.password = stateHolder.getPasswordBySerialNumberUseCase.getPassword(stateBuilder.mevoId)
        }
    }
}
