/*
 * Checks that the code's NavDirections match the nav_main XML graph. A bare FragmentActivity hosts
 * a NavController, which has fragment and dialog navigators registered so that the graph can be
 * inflated. For each action, assertLeadsTo looks the action id up on the root graph, resolves its
 * destination to a simple class name, and requires that destination to declare every key in the
 * action's argument bundle.
 */
package unnamed

import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.NavGraph
import androidx.navigation.fragment.DialogFragmentNavigator
import androidx.navigation.fragment.FragmentNavigator
import com.ralvalix.ce.common_ui.data.model.golive.CaptureType
import com.ralvalix.ce.common_ui.presentation.model.ProductionBottomTab
import com.ralvalix.multicam.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The app's navigation graph takes the code's own NavActions: each action id is reachable from the
 * start screen and leads to the screen it names, which declares every argument the action sends.
 */
@RunWith(RobolectricTestRunner::class)
class NavigationGraphTest {

    private fun inflateMainGraph(): NavGraph {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val controller = NavController(activity)
        // The navigators must be registered before inflation, because the inflater looks up a
        // navigator for each XML element's name. The 1 is the fragment container id.
        controller.navigatorProvider.addNavigator(FragmentNavigator(activity, activity.supportFragmentManager, 1))
        controller.navigatorProvider.addNavigator(DialogFragmentNavigator(activity, activity.supportFragmentManager))
        return controller.navInflater.inflate(R.xml.nav_main)
    }

    private fun assertLeadsTo(graph: NavGraph, action: NavDirections, screen: String) {
        // The lookup is made on the root graph, which has no parent, so only actions declared on
        // the graph itself are found.
        val navAction = graph.getAction(action.actionId)
        assertNotNull("no action for $action", navAction)
        val destination = graph.findNode(navAction!!.destinationId)!!
        // Fragment and dialog destinations give their class name; any other node is compared by
        // its toString.
        val className = when (destination) {
            is FragmentNavigator.Destination -> destination.className
            is DialogFragmentNavigator.Destination -> destination.className
            else -> destination.toString()
        }
        // Only simple names are compared, for example "com.x.ui.CameraListFragment" becomes
        // "CameraListFragment".
        assertEquals(screen, className.substringAfterLast('.'))
        // The check runs one way only: a destination may declare more arguments than the action
        // sends.
        for (key in action.arguments.keySet()) {
            assertTrue("$screen lacks argument $key", destination.arguments.containsKey(key))
        }
    }

    @Test
    fun theCodesNavActionsLeadToTheirScreensWithTheirArguments() {
        val graph = inflateMainGraph()
        // The start destination is checked first, since every action lookup is made from the root
        // graph.
        assertEquals("CameraListFragment",
            (graph.findNode(graph.startDestinationId) as FragmentNavigator.Destination).className.substringAfterLast('.'))

        assertLeadsTo(graph, OpenQualityAction(CaptureType.STREAMING), "CaptureQualityFragment")
        assertLeadsTo(graph, OpenProductionFragmentGlobal(ProductionBottomTab.NONE), "ProductionFragment")
        assertLeadsTo(graph, OpenSetupDeviceDirections("ssid", 2, "secret", arrayOf("m1")), "SetupDeviceFragment")
        assertLeadsTo(graph, OpenSetupMevoFragmentAction("m1"), "SetupMevoFragment")
        assertLeadsTo(graph, OpenFindMevoByIpDialog("10.0.0.2"), "FindMevoByIpDialogFragment")
        assertLeadsTo(graph, OpenAllowedCountriesAction(arrayOf("US")), "FacebookAllowedCountriesFragment")
        assertLeadsTo(graph, OpenFacebookDestinationFragmentArgs("d1"), "FacebookDestinationFragment")
        assertLeadsTo(graph, OpenVimeoDestinationArgs("d1"), "VimeoDestinationFragment")
        assertLeadsTo(graph, OpenEditGfxLogoFragmentArgs("g1", "/p.png"), "LogoDetailFragment")
        assertLeadsTo(graph, OpenImageEditorDirections("/p.png", 100, 50), "GfxImageEditFragment")
    }
}
