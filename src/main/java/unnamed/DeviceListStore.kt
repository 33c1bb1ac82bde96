/*
 * Holds a context and a list of FbCountry items, null until assigned.
 */
package unnamed

import android.content.Context

class DeviceListStore(val context: Context) {
    var items: List<FbCountry>? = null
}
