/*
 * Maps a firmware response to its download URL, falling back to a fixed upload path on
 * address.addressWithSquares, with a warning, when the response URL is null or empty.
 */
package unnamed

import com.bridalio.mevo.client.model.BaseAddress
import com.ralvalix.cameraman.command.ResponseReceiveFirmware
import io.reactivex.functions.Function

class FirmwareUrlMapper(
  private val address: BaseAddress
) : Function<ResponseReceiveFirmware, String> {
  override fun apply(value: ResponseReceiveFirmware): String {
    val url = if (value.url.isNullOrEmpty()) {
      "http://${address.addressWithSquares}/upload/mevo_fw.tar.xz".also {
        Logger.warn("Url from Mevo is empty. Use $it")
      }
    } else {
      value.url
    }
    return url
  }
}
