package unnamed

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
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
        // The back stack changes before the fragment starts (as a plain commit would order it), so a screen
        // that navigates as it starts goes on top of its own entry.
        for (entry in entries) {
            state.push(entry)
            show(entry)
        }
    }

    override fun onLaunchSingleTop(backStackEntry: NavBackStackEntry) {
        show(backStackEntry)
        state.onLaunchSingleTop(backStackEntry)
    }

    override fun popBackStack(popUpTo: NavBackStackEntry, savedState: Boolean) {
        val backStack = state.backStack.value
        val below = backStack.getOrNull(backStack.indexOf(popUpTo) - 1)
        state.pop(popUpTo, savedState)
        if (below != null) {
            show(below)
        } else {
            manager.primaryNavigationFragment?.let { manager.beginTransaction().detach(it).commitNow() }
        }
    }

    private fun sameArguments(a: Bundle?, b: Bundle?): Boolean {
        val keys = a?.keySet().orEmpty()
        @Suppress("DEPRECATION")
        return keys == b?.keySet().orEmpty() && keys.all { a!!.get(it) == b!!.get(it) }
    }

    private fun show(entry: NavBackStackEntry) {
        val tag = entry.destination.id.toString()
        val transaction = manager.beginTransaction()
        var current = manager.primaryNavigationFragment
        var fragment: Fragment? = manager.findFragmentByTag(tag)
        if (fragment != null && !sameArguments(fragment.arguments, entry.arguments)) {
            // Opened again for other arguments (another item to edit): its view model is made from them, so a new fragment.
            transaction.remove(fragment)
            if (current === fragment) current = null
            fragment = null
        }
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
        try {
            transaction.commitNow()
        } catch (busy: IllegalStateException) {
            // The manager is moving its fragments (a screen navigating as it starts, also inside this
            // navigator's own commit): shown once that is done.
            Handler(Looper.getMainLooper()).post { show(entry) }
        }
    }
}
