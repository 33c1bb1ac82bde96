/*
 * Adds no state or behaviour of its own, so everything it does comes from BaseViewModel.
 */
package com.ralvalix.mevo_list.presentation.onboarding

import com.ralvalix.ce.common_ui.presentation.BaseViewModel

class WelcomeCardsViewModel(): BaseViewModel()
{

}
