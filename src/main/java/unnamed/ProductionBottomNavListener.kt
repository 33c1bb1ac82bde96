/*
 * Turns a bottom navigation selection into an action sent to the production view model.
 */
package unnamed

import android.view.MenuItem
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.ralvalix.ce.ui.production.ProductionFragment
import com.ralvalix.multicam.R

class ProductionBottomNavListener(
    private val fragment: ProductionFragment
) : BottomNavigationView.OnNavigationItemSelectedListener {

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        // Each of the five listed item ids dispatches exactly one action and returns true, which
        // BottomNavigationView takes as a handled selection and shows that item as selected.
        when(item.itemId) {
            R.id.addAsset -> {
                fragment.viewModel.dispatch(ProductionAction.ProductionCommand.CancelSetup)
                return true
            }
            R.id.gfxListFragment -> {
                fragment.viewModel.dispatch(ProductionAction.ProductionNavigation.ExitApp)
                return true
            }
            R.id.sceneListFragment -> {
                fragment.viewModel.dispatch(ProductionAction.ProductionNavigation.OpenHome)
                return true
            }
            R.id.more -> {
                fragment.viewModel.dispatch(ProductionAction.ProductionCommand.SaveDraft)
                return true
            }
            R.id.audioMixerFragment -> {
                fragment.viewModel.dispatch(ProductionAction.ProductionNavigation.GoBack)
                return true
            }
        }

        // Any other item id dispatches nothing, and returning false leaves that item unselected.
        return false
    }
}
