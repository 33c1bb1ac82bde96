/*
 * Builds MevoCameraInfo from a settings response's serial_number, camera_name and
 * firmware_version, plus the address and password given at construction.
 */
package unnamed

import com.bridalio.mevo.client.model.BaseAddress

class ConnectionInfoMapper(private val address:BaseAddress, private val password:String?):Mapper<ResponseProvider, MevoCameraInfo>{
    override fun apply(t:ResponseProvider): MevoCameraInfo = MevoCameraInfo(address, t.getString(
            "serial_number"
        ), t.getString("camera_name"), t.getString("firmware_version"), password)
}
