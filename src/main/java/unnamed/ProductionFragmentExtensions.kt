package unnamed

import androidx.annotation.IntegerRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment

/** An integer resource as a Long (animation durations). */
fun Fragment.getIntegerAsLong(@IntegerRes resId: Int): Long = resources.getInteger(resId).toLong()

/** The NavController of the NavHostFragment this container holds. */
fun FragmentContainerView.getNavController(): NavController = getFragment<NavHostFragment>().navController
