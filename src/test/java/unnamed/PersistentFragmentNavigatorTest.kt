/*
 * Builds a two-screen graph in code inside PersistentNavHostFragment and follows the primary
 * navigation fragment through navigate and popBackStack. It checks that the same instances are
 * detached and reattached, and that a new instance appears only when arguments are passed.
 */
package unnamed

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavGraph
import androidx.navigation.NavGraphNavigator
import androidx.navigation.fragment.FragmentNavigator
import com.ralvalix.ce.common_ui.presentation.navigation.PersistentNavHostFragment
import androidx.core.os.bundleOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The main nav host's fragment navigator keeps one fragment per destination alive: leaving a screen
 * detaches it, and coming back (by back press or by navigating to it again) shows the same instance.
 */
@RunWith(RobolectricTestRunner::class)
class PersistentFragmentNavigatorTest {

    @Test
    fun navigatingAwayAndBackKeepsTheFragmentInstance() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val host = PersistentNavHostFragment()
        // commitNow creates the host synchronously, so navController is ready on the next line.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).commitNow()
        val controller = host.navController
        // The host registers its own navigator under the "fragment" name, so destinations created
        // from it use the persistent behaviour.
        val navigator = controller.navigatorProvider.getNavigator<FragmentNavigator>("fragment")
        assertTrue(navigator is PersistentFragmentNavigator)

        val graph = NavGraph(controller.navigatorProvider.getNavigator(NavGraphNavigator::class.java)).apply { id = 100 }
        for (destinationId in listOf(1, 2)) {
            graph.addDestination(navigator.createDestination().apply {
                id = destinationId
                setClassName(Fragment::class.java.name)
            })
        }
        graph.setStartDestination(1)
        // Setting the graph opens start destination 1, which becomes the first primary fragment.
        controller.graph = graph
        val children = host.childFragmentManager
        val first = children.primaryNavigationFragment!!

        controller.navigate(2)
        val second = children.primaryNavigationFragment!!
        // The screen left behind is detached, not removed, so it can return as the same instance.
        assertTrue(first.isDetached)
        assertFalse(second === first)

        assertTrue(controller.popBackStack())
        assertSame(first, children.primaryNavigationFragment)
        assertFalse(first.isDetached)
        assertTrue(second.isDetached)

        // Navigating to 2 with no arguments again reuses the detached second fragment.
        controller.navigate(2)
        assertSame(second, children.primaryNavigationFragment)

        // Opened for another item, the screen is a new fragment made from the new arguments.
        controller.navigate(2, bundleOf("id" to "B"))
        val other = children.primaryNavigationFragment!!
        assertFalse(other === second)
        // The new fragment was built from the bundle passed to navigate.
        assertEquals("B", other.requireArguments().getString("id"))
    }
}
