package unnamed

import com.bridalio.mevo.client.model.BaseAddress
import com.bridalio.mevo.client.model.Mevo

/**
 * A camera reached by its address: where it was reached, its serial number (the client id the
 * password is saved under), name and firmware, and the password it was authorized with.
 */
data class MevoCameraInfo(
    val camera: BaseAddress,
    val clientId: String,
    val name: String,
    val firmwareVersion: String,
    val password: String?
) {
    /** The camera as discovery lists one: reached at [camera], with the name and firmware it reported. */
    fun toMevoCamera(): MevoCamera = BrowserPagesMapper().convert(Mevo().also {
        it.serialNumber = clientId
        it.name = name
        it.firmwareVersion = firmwareVersion
        it.isPasswordProtected = !password.isNullOrEmpty()
        it.addIpAddress(camera)
    })
}
