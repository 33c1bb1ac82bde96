package testenv

import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.ralvalix.ce.common_ui.presentation.model.ProductionBottomTab
import com.ralvalix.ce.common_ui.presentation.navigation.PersistentNavHostFragment
import com.ralvalix.ce.ui.main.MainActivity
import com.ralvalix.ce.ui.production.ProductionFragment
import com.ralvalix.multicam.R
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import unnamed.ProductionAction

/** The production screen, opened by the command the app sends for it (SelectProductionTab) through MainActivity's handler. */
fun openProductionScreen(activity: MainActivity): ProductionFragment {
    assertTrue(activity.navigationEventHandler.handleEvent(ProductionAction.ProductionCommand.SelectProductionTab(ProductionBottomTab.NONE)))
    shadowOf(Looper.getMainLooper()).idle()
    val root = activity.supportFragmentManager.findFragmentById(R.id.rootContainer) as PersistentNavHostFragment
    return root.childFragmentManager.primaryNavigationFragment as ProductionFragment
}

/** Selects [tab] on the production screen's bottom bar; the screen that tab shows in the small container. */
fun ProductionFragment.openTab(tab: Int): Fragment {
    binding.bottomNavigationView.selectedItemId = tab
    shadowOf(Looper.getMainLooper()).idle()
    return binding.innerContainerSmall!!.getFragment<NavHostFragment>().childFragmentManager.primaryNavigationFragment!!
}
