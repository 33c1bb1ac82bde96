/*
 * Data binding for one row of the Wi-Fi network list. Setting the item, or invalidating, sets
 * dirty-flag bits and requests a rebind. executeBindings then takes and clears those bits under a
 * lock and redraws the icon, frequency, subtitle and title. How each part is drawn depends on the
 * item's kind: a Wi-Fi network, the refresh row or the show-networks row.
 */
package unnamed

import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding

import com.ralvalix.multicam.R
import unnamed.ConnectionModels.ConnectionState
import unnamed.ConnectionModels.SecurityType

import kotlin.NoWhenBranchMatchedException

/**
 * os holds the views found by mapBindings. Index 0 is the root layout, used in init, and indices
 * 1–4 go to the base class.
 */
open class NetworkItemBinding private constructor(
        mc: DataBindingComponent?, view: View, os: Array<out Any?>
) : NetworkItemBindingBase(mc, view, 0,
        os[1] as ImageView, os[3] as TextView, os[4] as TextView, os[2] as TextView
) {
    /**
     * Five is the number of bound views, matching indices 0–4 of os.
     */
    constructor(mc: DataBindingComponent?, view: View) :
            this(mc, view, ViewDataBinding.mapBindings(mc, view, 5, null, null))

    /**
     * Starts with every bit set, but init replaces this with 0x2 before the first binding.
     */
    private var mDirtyFlags: Long = -1
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        when (variableId) {
            // Variable id 8 is the row item. Any other id returns false to report that this
            // binding has no such variable.
            8 -> {
                item = variable as StatefulItem?
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x1L
                }
                notifyPropertyChanged(8)
                requestRebind()
            }
            else -> {
                variableSet = false
            }
        }
        return variableSet
    }

    /**
     * No observable fields are tracked, so a field change never triggers a rebind.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return false
    }

    /**
     * Flags are copied and cleared under the lock, so a setVariable that arrives during binding
     * sets fresh bits for the next pass and is not lost.
     */
    public override fun executeBindings() {
        var androidxDatabindingEmptyDirtyFlags: Long = 0
        synchronized(this) {
            androidxDatabindingEmptyDirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        val item = item
        // The mask covers an item change (0x1) and invalidateAll (0x2). For example, after
        // setVariable alone the flags are 0x1, and 0x1 and 0x3 is nonzero, so the row rebinds.
        if (androidxDatabindingEmptyDirtyFlags and 0x3L != 0L) {
            // the bindings below expect a non-null item
            item!!

            // Signal 3 maps to full and 2 to mid; any other value, such as 0 or 4, maps to low.
            // The locked variant is used when security is not NONE, and non-Wi-Fi items get 0,
            // which hides the icon.
            val drawable: Int = if (item is WifiMevoNetworkListItem) {
                    val isSecured = item.security != SecurityType.NONE
                    when (item.signal) {
                        3 -> if (isSecured) R.drawable.selector_card_settings_icon_signal_full_locked else R.drawable.selector_card_settings_icon_signal_full
                        2 -> if (isSecured) R.drawable.selector_card_settings_icon_signal_mid_locked else R.drawable.selector_card_settings_icon_signal_mid
                        else -> if (isSecured) R.drawable.card_settings_icon_signal_low_locked else R.drawable.card_settings_icon_signal_low
                    }
            } else 0

            if (drawable != 0) {
                networkIcon.visibility = View.VISIBLE
                networkIcon.setImageResource(drawable)
            } else networkIcon.visibility = View.GONE
            // Only CONNECTED marks the icon as selected, which switches the selector drawables to
            // their selected look.
            networkIcon.isSelected = (item.state == ConnectionState.CONNECTED)

            val frequency =
                    if (item is WifiMevoNetworkListItem)
                        when (item.frequency) {
                            WifiBand.GHZ_2_4 -> networkFreq.context.getString(R.string.wifi4)
                            WifiBand.GHZ_5 -> networkFreq.context.getString(R.string.wifi5)
                            WifiBand.GHZ_2_4_AND_5 -> networkFreq.context.getString(R.string.wifi4_and_5)
                        }
                    else ""
            networkFreq.bindTextOrGone(frequency)

            var subtitleText = ""
            if (item is WifiMevoNetworkListItem) {
                // Transient and connected states are checked before saved, so a saved network that
                // is connected shows the connected text.
                subtitleText = if (item.state == ConnectionState.CONNECTING) {
                    networkSubtitle.context.getString(R.string.connecting)
                } else if (item.state == ConnectionState.FORGETTING) {
                    networkSubtitle.context.getString(R.string.forgetting)
                } else if (item.state == ConnectionState.CONNECTED) {
                    networkSubtitle.context.getString(R.string.connected)
                } else if (item.saved) {
                    networkSubtitle.context.getString(R.string.saved)
                } else ""
            } else if (item is RefreshNetworksItem) {
                // the refresh item has no subtitle
            } else if (item is ShowWifiNetworkListItem) {
                subtitleText = networkSubtitle.context.getString(R.string.disable_mevo_hotspot)
            } else {
                // Reached only by an item that is none of the three kinds handled here.
                throw NoWhenBranchMatchedException()
            }

            networkSubtitle.bindTextOrGone(subtitleText)

            // The colour is reset on every bind because a refresh row overrides it below. Without
            // the reset, a view first bound to that row would keep the colour when rebound to
            // another item.
            val typedValue = TypedValue()
            networkTitle.context.theme.resolveAttribute(R.attr.colorOnPrimary, typedValue, true)
            networkTitle.setTextColor(typedValue.data)

            // The title is the network name, a fixed string, or the refresh text. For the refresh
            // row, colorSecondary replaces the colour set just above.
            val title: String = when (item) {
                is WifiMevoNetworkListItem -> {
                    item.name
                }
                is ShowWifiNetworkListItem -> {
                    networkTitle.context.getString(R.string.show_wifi_networks)
                }
                is RefreshNetworksItem -> {
                    val typedValue = TypedValue()
                    networkTitle.context.theme.resolveAttribute(R.attr.colorSecondary, typedValue, true)
                    networkTitle.setTextColor(typedValue.data)
                    networkTitle.context.getString(R.string.refresh_wifi_networks)
                }
            }
            networkTitle.text = title
        }
    }

    /**
     * True whenever any dirty bit is set, including before the first executeBindings.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return if (mDirtyFlags != 0L) {
                true
            } else {
                false
            }
        }
    }

    /**
     * Assigns rather than ORs, replacing any pending bits; 0x2 alone still passes the 0x3 mask.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L
        }
        requestRebind()
    }

    val rootLayout: ConstraintLayout

    /**
     * Runs after mDirtyFlags is initialised, since that field is declared above. Registering this
     * binding under R.id.dataBinding lets it be looked up from the root view, and invalidateAll
     * marks the row for its first binding.
     */
    init {
        networkIcon.tag = null
        val boundView = os[0] as ConstraintLayout
        this.rootLayout = boundView
        rootLayout.tag = null
        networkFreq.tag = null
        networkSubtitle.tag = null
        networkTitle.tag = null
        view.setTag(R.id.dataBinding, this)
        invalidateAll()
    }
}
