/*
 * Data binding for one device status row, which fills an icon, a title and a value text from a
 * DeviceStatus that is a battery, storage or network entry. Setting the variable or invalidating
 * sets bits in a dirty mask under a lock and then requests a rebind. executeBindings later takes
 * and clears the mask, and it redraws all three views when either bit is set. The views come from
 * mapBindings in a fixed order: root layout, title, value, icon.
 */
package unnamed

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.bridalio.utils.BitMaskUtils
import com.ralvalix.multicam.R

public open class MevoStatsBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : ListItemMevoStatsBinding(bindingComponent, root, 0, bindings[3] as ImageView, bindings[1] as TextView, bindings[2] as TextView) {
    /**
     * This is the dirty mask: 0x1 means stats changed and 0x2 means a full redraw. The -1 start
     * value is replaced by 0x2 when init calls invalidateAll.
     */
    public var _version: Long = -1L

    public val rootLayout: RelativeLayout = bindings[0] as RelativeLayout

    /**
     * mapBindings collects 4 views from the layout into the array that the private constructor
     * reads by index.
     */
    public constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, null)
    )

    /**
     * Clears the view tags and tags the root with this binding, so the binding can be found from
     * its view, then forces a first full bind.
     */
    init {
        icon.setTag(null)
        rootLayout.setTag(null)
        title.setTag(null)
        value.setTag(null)
        root.setTag(R.id.dataBinding, this)
        invalidateAll()
    }

    public override fun executeBindings() {
        var dirtyFlags: Long = 0L
        // The mask is copied and cleared under the lock, so bits set during binding remain for the
        // next pass.
        synchronized(this) {
            dirtyFlags = _version
            _version = 0L
        }

        val deviceStatus: DeviceStatus? = stats
        // Either the stats bit or the full-redraw bit leads here, so stats must be non-null
        // whenever either bit is set.
        if ((dirtyFlags and 0x3L) != 0L) {
            val status: DeviceStatus = deviceStatus!!

            // The battery icon follows the percentage: for example, 70 gives full, 20 gives empty,
            // and 33 to 65 give mid; values outside 0..100 also give mid.
            val iconResId = when (status) {
                is DeviceStatus.Battery -> when (status.percentage) {
                    in 66..100 -> R.drawable.ic_battery_full
                    in 0..32 -> R.drawable.ic_battery_empty
                    else -> R.drawable.ic_battery_mid
                }
                is DeviceStatus.Storage -> R.drawable.ic_sd_card
                is DeviceStatus.WifiNetwork -> R.drawable.ic_wifi_filled
            }
            icon.setImageResource(iconResId)

            val titleResId = when (status) {
                is DeviceStatus.Battery -> R.string.mevo_details_screen_battery
                is DeviceStatus.Storage -> R.string.mevo_details_screen_storage
                is DeviceStatus.WifiNetwork -> R.string.mevo_details_screen_wifi_network
            }
            title.setText(titleResId)

            // Templates and byte sizes are formatted with the value view's context.
            val context = value.context
            val text: String = when (status) {
                is DeviceStatus.Battery ->
                    context.getString(R.string.mevo_details_screen_battery_value_template, status.percentage)
                is DeviceStatus.Storage -> if (status.hasSdCard) {
                    context.getString(
                        R.string.mevo_details_screen_storage_value_template,
                        status.usedBytes.bytesToString(context),
                        status.totalBytes.bytesToString(context)
                    )
                } else {
                    context.getString(R.string.n_a)
                }
                is DeviceStatus.WifiNetwork -> {
                    // The flag checks run in order, so a value passing checkFlag for 1 shows
                    // ethernet even if 8 or 4 also pass. The SSID stays only when 1, 8 and 4 fail
                    // and 2 passes; if 2 also fails, it shows no connection.
                    val connection = status.connection
                    var networkName: String = status.networkConfig.wifi.ssid
                    if (BitMaskUtils.checkFlag(connection.flags, 1)) {
                        networkName = context.getString(R.string.mevo_settings_network_ethernet)
                    } else if (BitMaskUtils.checkFlag(connection.flags, 8)) {
                        networkName = context.getString(R.string.mevo_settings_network_lte_modem)
                    } else if (BitMaskUtils.checkFlag(connection.flags, 4)
                        && !BitMaskUtils.checkFlag(connection.flags, 8)
                        && !BitMaskUtils.checkFlag(connection.flags, 1)) {
                        networkName = context.getString(R.string.mevo_settings_network_mevo_hotspot)
                    } else if (!BitMaskUtils.checkFlag(connection.flags, 2)) {
                        networkName = context.getString(R.string.no_connection)
                    }
                    // Long network names are cut and end with an ellipsis
                    if (networkName.length > 20) {
                        // The range 0..20 keeps 21 characters, so a 25-character name becomes its
                        // first 21 characters plus "...".
                        networkName = networkName.substring(0..minOf(networkName.length, 20)) + "..."
                    }
                    networkName
                }
            }
            value.text = text
        }
    }

    /**
     * Reports pending work while any dirty bit is still set.
     */
    public override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (_version != 0L) {
                return true
            }
        }
        return false
    }

    /**
     * Replaces the mask with only the full-redraw bit; a pending stats bit is not needed, since
     * both bits lead to the same redraw.
     */
    public override fun invalidateAll() {
        synchronized(this) {
            _version = 0x2L
        }
        requestRebind()
    }

    /**
     * No observable fields are watched, so field changes never cause a rebind.
     */
    public override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return false
    }

    /**
     * Accepts only variable id 9, which holds the stats; any other id returns false, telling the
     * caller the variable was not set.
     */
    public override fun setVariable(variableId: Int, variable: Any?): Boolean  {
        var variableSet: Boolean = true
        if (9 == variableId) {
            stats = variable as DeviceStatus?
            synchronized(this) {
                // ORs in the stats bit, so the next executeBindings redraws even after an earlier
                // pass cleared the mask.
                _version = _version or 0x1L
            }
            notifyPropertyChanged(9)
            requestRebind()
        }
        else {
            variableSet = false
        }
        return variableSet
    }
}
