/*
 * Looks up the first item view of the owner's bottom navigation bar each time it is invoked.
 */
package unnamed

import com.google.android.material.bottomnavigation.BottomNavigationItemView
import com.google.android.material.bottomnavigation.BottomNavigationMenuView

class BottomNavItemGetter(private val owner: PostConnectionSlides) : Function0<BottomNavigationItemView>
{
    /**
     * Assumes child 0 is the menu view and that it holds at least one item; otherwise a cast
     * fails.
     */
    override operator fun invoke(): BottomNavigationItemView  =  owner.parentBinding.bottomNavigationView.getChildAt(0).run { (this as BottomNavigationMenuView).getChildAt(0) as BottomNavigationItemView }
}
