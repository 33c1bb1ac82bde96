/*
 * Shows one Vimeo destination, chosen by the destinationId navigation argument that is passed into
 * the view model through Koin. When the view model raises a privacy event, the fragment shows a
 * single-choice dialog of all VideoPrivacy levels, and the selection goes to VimeoPrivacyHandler.
 */
package com.ralvalix.ce.golive.presentation.vimeo

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.navArgs
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.ralvalix.ce.common_ui.presentation.BaseFragment
import com.ralvalix.multicam.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import unnamed.DialogClickListener
import unnamed.VideoPrivacy
import unnamed.VimeoDestinationBinding
import unnamed.VimeoDestinationFragmentArgs
import unnamed.VimeoPrivacyHandler
import unnamed.observeEvent
import unnamed.setupToolbar
import unnamed.toStringRes

class VimeoDestinationFragment :
    BaseFragment<VimeoDestinationViewModel, VimeoDestinationBinding>(
        VimeoDestinationViewModel::class
    ) {
    override val layoutId = R.layout.fragment_vimeo_destination

    /**
     * navArgs reads lazily, so args is first read when the viewModel factory lambda runs on first
     * access of viewModel.
     */
    private val args by navArgs<VimeoDestinationFragmentArgs>()

    override val viewModel: VimeoDestinationViewModel by viewModel(clazz = viewModelClass) {
        parametersOf(args.destinationId)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar(titleRes = R.string.vimeo)
        binding.setViewModel(viewModel)

        viewModel.privacyEvent.observeEvent(viewLifecycleOwner) {
            // Items follow VideoPrivacy declaration order, so the event value's ordinal is its
            // row. For example, the second constant, with ordinal 1, is preselected as the second
            // row.
            val items = VideoPrivacy.values().map { level -> getString(level.toStringRes()) }.toTypedArray()
            MaterialAlertDialogBuilder(requireContext())
                .setTitle(R.string.privacy)
                .setSingleChoiceItems(items, it.ordinal, DialogClickListener(VimeoPrivacyHandler(this)))
                .show()
        }
    }


}
