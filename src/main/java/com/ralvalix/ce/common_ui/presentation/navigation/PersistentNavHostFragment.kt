package com.ralvalix.ce.common_ui.presentation.navigation

import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.plusAssign
import unnamed.PersistentFragmentNavigator

class PersistentNavHostFragment : NavHostFragment() {

    /**
     * Registers the extra navigator after the defaults so it replaces any navigator already
     * registered under the same name.
     */
    override fun onCreateNavController(navController: NavController) {
        super.onCreateNavController(navController)

        navController.navigatorProvider += PersistentFragmentNavigator(requireContext(), childFragmentManager, id)
        // The navigator adds no fragment back-stack entries, so Back (and the toolbar's arrow, which calls it) reaches the graph
        // through the activity's dispatcher: it pops one screen while there is one below.
        navController.setOnBackPressedDispatcher(requireActivity().onBackPressedDispatcher)
    }
}
