package unnamed

import android.os.Bundle
import androidx.navigation.NavArgs
import com.ralvalix.ce.common_ui.presentation.model.ProductionBottomTab

/**
 * The production screen's arguments: the bottom tab to open first (nav_main's "selectedTab", written by
 * OpenProductionFragmentArgs/OpenProductionFragmentGlobal). Without one the tab is NONE.
 */
data class ProductionArgs(val selectedTab: ProductionBottomTab = ProductionBottomTab.NONE) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ProductionArgs {
            bundle.classLoader = ProductionArgs::class.java.classLoader
            val tab = bundle.getSerializable("selectedTab") as ProductionBottomTab?
            return ProductionArgs(tab ?: ProductionBottomTab.NONE)
        }
    }
}
