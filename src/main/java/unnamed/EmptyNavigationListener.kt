/*
 * Bottom navigation reselect listener that does nothing when the current item is tapped again; as
 * an object, one instance serves every view.
 */
package unnamed

import android.view.MenuItem
import com.google.android.material.bottomnavigation.BottomNavigationView

object EmptyNavigationListener : BottomNavigationView.OnNavigationItemReselectedListener {
    // Reselecting an item does nothing.
    override fun onNavigationItemReselected(menuItem: MenuItem) {
    }
}
