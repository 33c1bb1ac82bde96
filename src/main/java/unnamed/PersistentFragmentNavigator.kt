package unnamed

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import androidx.navigation.fragment.FragmentNavigator

/**
 * The fragment navigator of PersistentNavHostFragment: registered under the default "fragment" name,
 * so it takes every fragment destination of the graph. It keeps one fragment per destination alive:
 * navigating away (forwards or back) detaches the shown fragment instead of removing it, and a
 * destination shown again gets its kept fragment re-attached.
 */
@Navigator.Name("fragment")
class PersistentFragmentNavigator(
    private val context: Context,
    private val manager: FragmentManager,
    private val containerId: Int
) : FragmentNavigator(context, manager, containerId) {

    override fun navigate(entries: List<NavBackStackEntry>, navOptions: NavOptions?, navigatorExtras: Navigator.Extras?) {
        for (entry in entries) {
            show(entry)
            state.push(entry)
        }
    }

    override fun onLaunchSingleTop(backStackEntry: NavBackStackEntry) {
        show(backStackEntry)
        state.onLaunchSingleTop(backStackEntry)
    }

    override fun popBackStack(popUpTo: NavBackStackEntry, savedState: Boolean) {
        val backStack = state.backStack.value
        val below = backStack.getOrNull(backStack.indexOf(popUpTo) - 1)
        if (below != null) {
            show(below)
        } else {
            manager.primaryNavigationFragment?.let { manager.beginTransaction().detach(it).commitNow() }
        }
        state.pop(popUpTo, savedState)
    }

    private fun show(entry: NavBackStackEntry) {
        val tag = entry.destination.id.toString()
        val transaction = manager.beginTransaction()
        val current = manager.primaryNavigationFragment
        var fragment: Fragment? = manager.findFragmentByTag(tag)
        if (current != null && current !== fragment) {
            transaction.detach(current)
        }
        if (fragment == null) {
            val className = (entry.destination as Destination).className
            fragment = instantiateFragment(context, manager, className, entry.arguments)
            fragment.arguments = entry.arguments
            transaction.add(containerId, fragment, tag)
        } else {
            fragment.arguments = entry.arguments
            transaction.attach(fragment)
        }
        transaction.setPrimaryNavigationFragment(fragment)
        transaction.setReorderingAllowed(true)
        transaction.commitNow()
    }
}
