package com.ralvalix.mevo_list.presentation.onboarding

import com.ralvalix.ce.common_ui.presentation.BaseViewModel
import unnamed.ProductionAction
import unnamed.WelcomeStepsSettingsHolder

/**
 * Only holds the settings holder as a public val; no logic beyond BaseViewModel.
 */
class WelcomeFirstStepsViewModel(
    val setWelcomeShownUseCase: WelcomeStepsSettingsHolder
): BaseViewModel()
{
    /**
     * The next button of the last welcome step: the onboarding ends on the camera list (the
     * binding then saves that the welcome was shown).
     */
    fun onNextClick() = dispatch(ProductionAction.ProductionCommand.DismissDialog)
}
