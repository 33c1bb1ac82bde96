/*
 * Shows the About screen: it binds AboutViewModel to the layout, sets the toolbar title and
 * displays the app version with its code as the version row's subtitle.
 */
package com.ralvalix.multicam.settings.presentation.about

import android.os.Bundle
import android.view.View
import com.ralvalix.ce.common_ui.presentation.BaseFragment
import com.ralvalix.multicam.R
import unnamed.FragmentAboutBinding
import unnamed.setupToolbar
import unnamed.versionNameWithCode

class AboutFragment : BaseFragment<AboutViewModel, FragmentAboutBinding>(
    AboutViewModel::class
) {
    override fun getLayoutResId(): Int = layoutId

    override val layoutId = R.layout.fragment_about

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The !! throws if the binding is still null at this point.
        binding!!.setViewModel(viewModel)
        setupToolbar(titleRes = R.string.about)
        binding!!.versionItem.setSubtitle(requireContext().versionNameWithCode)
    }
}
