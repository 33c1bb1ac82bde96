/*
 * Shows the support screen with a toolbar and two buttons. One opens a URL taken from remote
 * config; the other navigates to ProductionAction.ProductionCommand.ConfirmDeleteMevo. It uses the
 * plain BaseViewModel.
 */
package com.ralvalix.multicam.settings.presentation.support

import android.os.Bundle
import android.view.View
import com.ralvalix.ce.common_ui.presentation.BaseFragment
import com.ralvalix.ce.common_ui.presentation.BaseViewModel
import com.ralvalix.multicam.R
import org.koin.android.ext.android.inject
import unnamed.ApplicationRemoteConfig
import unnamed.ProductionAction
import unnamed.FragmentSupportBinding
import unnamed.navigateTo
import unnamed.openUrl
import unnamed.setupToolbar

class SupportFragment : BaseFragment<BaseViewModel, FragmentSupportBinding>(BaseViewModel::class) {

    private val remoteConfig: ApplicationRemoteConfig by inject()

    override val layoutId = R.layout.fragment_support

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar(titleRes = R.string.support)

        with(binding) {
            // The URL is read from remote config on every click, not when the view is created.
            helpWebsiteButton.setOnClickListener { openUrl(remoteConfig.getString("URL_MEVO_HELP_WEBSITE")) }
            contactSupportButton.setOnClickListener { navigateTo(ProductionAction.ProductionCommand.ConfirmDeleteMevo) }
        }
    }

}
