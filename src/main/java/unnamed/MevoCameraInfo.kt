package unnamed

import com.bridalio.mevo.client.model.BaseAddress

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
)
