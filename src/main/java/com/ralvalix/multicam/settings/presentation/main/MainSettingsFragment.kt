/*
 * Turns the settings menu's navigation targets into production commands and navigates with them.
 * The view model's states LiveData carries the targets wrapped in ResultWrapper. The fragment
 * observes them for the view's lifetime. It maps each of the four NavigationTarget objects to one
 * ProductionCommand and passes that to navigateTo.
 */
package com.ralvalix.multicam.settings.presentation.main

import android.os.Bundle
import android.view.View
import com.ralvalix.ce.common_ui.presentation.BaseFragment
import com.ralvalix.multicam.R
import com.ralvalix.multicam.settings.presentation.main.MainSettingsViewModel.NavigationTarget.FourthTarget
import com.ralvalix.multicam.settings.presentation.main.MainSettingsViewModel.NavigationTarget.LicensesTarget
import com.ralvalix.multicam.settings.presentation.main.MainSettingsViewModel.NavigationTarget.QualityTarget
import com.ralvalix.multicam.settings.presentation.main.MainSettingsViewModel.NavigationTarget.ThirdTarget
import unnamed.FragmentMainSettingsBinding
import unnamed.ProductionAction
import unnamed.navigateTo
import unnamed.observeEvent
import unnamed.setupToolbar

class MainSettingsFragment : BaseFragment<MainSettingsViewModel, FragmentMainSettingsBinding>(
    MainSettingsViewModel::class
) {

    override val layoutId = R.layout.fragment_main_settings

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Gives the layout's binding expressions access to the view model.
        binding.setViewModel(viewModel)
        setupToolbar(
            titleRes = R.string.main_menu
        )

        // The when is used as an expression over a sealed class, so it has to stay exhaustive. A
        // new NavigationTarget without a branch here stops the build.
        viewModel.states.observeEvent(viewLifecycleOwner) {
            navigateTo(
                when (it) {
                    is QualityTarget -> {
                        ProductionAction.ProductionCommand.OpenInputQuality
                    }
                    is LicensesTarget -> {
                        ProductionAction.ProductionCommand.ExitProduction
                    }
                    is ThirdTarget -> {
                        ProductionAction.ProductionCommand.StartSession
                    }
                    is FourthTarget -> {
                        ProductionAction.ProductionCommand.PauseRecording
                    }
                }
            )
        }

    }

}
