/*
 * Navigation action that opens the production screen with a chosen bottom tab, packing that tab
 * into a Bundle under "selectedTab". Equality, hashing and text depend only on the tab.
 */
package unnamed

import android.os.Bundle
import android.os.Parcelable
import com.ralvalix.ce.common_ui.presentation.model.ProductionBottomTab
import com.ralvalix.multicam.R
import java.io.Serializable

class OpenProductionFragmentArgs(
    val selectedTab: ProductionBottomTab,
) : NavAction {

    /**
     * The no-argument form selects ProductionBottomTab.NONE.
     */
    constructor() : this(ProductionBottomTab.NONE)

    override val arguments: Bundle
        get() {
            val result = Bundle()
            // A new Bundle is built on each read. The tab goes in as Parcelable if its type
            // implements it, otherwise as Serializable, and if neither applies the Bundle stays
            // empty.
            if (Parcelable::class.java.isAssignableFrom(ProductionBottomTab::class.java)) {
                result.putParcelable("selectedTab", this.selectedTab as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(ProductionBottomTab::class.java)) {
                result.putSerializable("selectedTab", this.selectedTab as Serializable)
            }
            return result
        }

    override val actionId get() = R.id.openProductionFragment

    @Suppress("RedundantIf")
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false

        other as OpenProductionFragmentArgs

        if (selectedTab != other.selectedTab) return false

        return true
    }

    override fun hashCode(): Int {
        var result = selectedTab.hashCode()
        return result
    }

    override fun toString(): String {
        return "OpenProductionFragment(selectedTab=$selectedTab)"
    }

}
