package com.ralvalix.mevo_list.presentation.onboarding

import com.ralvalix.ce.common_ui.presentation.BaseViewModel
import unnamed.WelcomeStepsSettingsHolder

/**
 * Only holds the settings holder as a public val; no logic beyond BaseViewModel.
 */
class WelcomeFirstStepsViewModel(
    val setWelcomeShownUseCase: WelcomeStepsSettingsHolder
): BaseViewModel()
{

}
