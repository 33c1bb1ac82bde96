/*
 * Navigation action that carries one selected tab, defaulting to NONE, under the key selectedTab.
 * Equality, hash and text depend on that tab alone, so two actions with the same tab compare
 * equal.
 */
package unnamed

import android.os.Bundle
import android.os.Parcelable
import com.ralvalix.ce.common_ui.presentation.model.ProductionBottomTab
import com.ralvalix.multicam.R
import java.io.Serializable

class OpenProductionFragmentGlobal(
    private val selectedTab: ProductionBottomTab = ProductionBottomTab.NONE
) : NavAction {
    override val actionId: Int get() = R.id.openProductionFragmentGlobal
    override val arguments: Bundle
        get() {
            val result = Bundle()
            // A new Bundle is built on every read. The type check does not depend on the instance,
            // so every call takes the same branch; Parcelable wins if both apply, and a tab type
            // that is neither leaves the Bundle empty.
            if (Parcelable::class.java.isAssignableFrom(ProductionBottomTab::class.java)) {
                result.putParcelable("selectedTab", selectedTab as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(ProductionBottomTab::class.java)) {
                result.putSerializable("selectedTab", selectedTab as Serializable)
            }
            return result
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OpenProductionFragmentGlobal) return false

        if (selectedTab != other.selectedTab) return false

        return true
    }

    override fun hashCode(): Int {
        return selectedTab.hashCode()
    }

    override fun toString(): String {
        return "OpenProductionFragmentGlobal(selectedTab=$selectedTab)"
    }
}
