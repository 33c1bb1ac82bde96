/*
 * Shows the welcome cards screen. The base fragment is given the WelcomeCardsViewModel class,
 * layoutId names the layout, and onViewCreated passes the view model to the binding.
 */
package com.ralvalix.mevo_list.presentation.onboarding

import android.os.Bundle
import android.view.View
import com.ralvalix.ce.common_ui.presentation.BaseFragment
import com.ralvalix.multicam.R
import unnamed.WelcomeCardsBinding

class WelcomeCardsFragment:BaseFragment<WelcomeCardsViewModel, WelcomeCardsBinding>(
    WelcomeCardsViewModel::class)
{
    override val layoutId: Int
        get() = R.layout.fragment_welcome_cards

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs after super.onViewCreated, so the base setup comes first. The !! throws if
        // binding is still null here.
        binding!!.setViewModel(this.viewModel)
    }
}
