/*
 * Shows the first-steps welcome screen, in the same way as the cards screen. The base fragment
 * gets the WelcomeFirstStepsViewModel class, layoutId names the layout, and onViewCreated binds
 * the view model.
 */
package com.ralvalix.mevo_list.presentation.onboarding

import android.os.Bundle
import android.view.View
import com.ralvalix.ce.common_ui.presentation.BaseFragment
import com.ralvalix.multicam.R
import unnamed.WelcomeBindingBase

class WelcomeFirstStepsFragment: BaseFragment
<WelcomeFirstStepsViewModel, WelcomeBindingBase>(
    WelcomeFirstStepsViewModel::class)
{
    override val layoutId: Int
        get() = R.layout.fragment_welcome_first_steps

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The !! throws if binding is still null after super.onViewCreated.
        binding!!.setViewModel(this.viewModel)
    }
}
