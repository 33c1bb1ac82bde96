/*
 * Filters controller responses by kind: 0 keeps wifi scan update notifications, and 1 keeps
 * responses whose size is above zero.
 */
package unnamed

import com.bridalio.mevo.client.controller.api.model.KeyValue
import com.bridalio.mevo.client.controller.api.model.responses.Response

class ResponseFilter<T : Any>(val kind: Int) : Filter<T> {
    /**
     * Items are cast to Response, so any other type fails the cast. Any kind besides 0 or 1
     * throws. With kind 1, a missing size defaults to 0 and fails.
     */
    override fun test(item: T): Boolean {
        val kind = this.kind
        if (kind != 0) {
            if (kind != 1) {
                throw NullPointerException()
            }
            val value: KeyValue = item as Response
            return value.getInteger("size", 0) > 0
        }
        val value: KeyValue = item as Response
        return "wifi_scan_updated_notification" == value.getString("command")
    }

    companion object {
        @JvmField
        val wifiScanFilter = ResponseFilter<Response>(0)

        @JvmField
        val sizeFilter = ResponseFilter<Response>(1)
    }
}
