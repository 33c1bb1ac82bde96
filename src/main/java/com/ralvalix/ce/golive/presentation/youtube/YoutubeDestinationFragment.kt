/*
 * Shows a YouTube destination screen whose ViewModel Koin builds with the destination id from the
 * navigation arguments, and hands that ViewModel to the layout binding. Each privacy value the
 * ViewModel emits opens a single-choice dialog listing every Visibility constant, and the pick
 * goes to a PrivacySelectionHandler.
 */
package com.ralvalix.ce.golive.presentation.youtube

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import com.ralvalix.ce.common_ui.presentation.BaseFragment
import com.ralvalix.multicam.R
import androidx.navigation.fragment.navArgs
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import unnamed.YoutubeDestinationFragmentBindingBase
import unnamed.PrivacySelectionHandler
import unnamed.Visibility
import unnamed.YoutubeDestinationFragmentArgs
import unnamed.observeEvent
import unnamed.setupToolbar
import androidx.appcompat.app.AlertDialog.Builder as sm1

class YoutubeDestinationFragment :
    BaseFragment<YoutubeDestinationViewModel, YoutubeDestinationFragmentBindingBase>(YoutubeDestinationViewModel::class) {

    private val args by navArgs<YoutubeDestinationFragmentArgs>()

    override val layoutId: Int = R.layout.fragment_youtube_destination

    override val viewModel: YoutubeDestinationViewModel by viewModel(clazz = viewModelClass) {
        // The id is passed to the ViewModel constructor's destinationId parameter; both delegates
        // are lazy, so args are first read when viewModel is first used.
        parametersOf(args.destinationId)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar(titleRes = R.string.youtube)
        binding.setViewModel(viewModel)

        viewModel.events.observeEvent(viewLifecycleOwner) { privacy ->
            val items = Visibility.values().map { it.toString() }.toTypedArray()
            sm1(requireContext(), 0).apply {
                setTitle(R.string.privacy)
                // Single-choice list with the current privacy preselected
                setSingleChoiceItems(items, privacy.ordinal, DialogInterface.OnClickListener { dialog, selectedIndex ->
                    PrivacySelectionHandler(this@YoutubeDestinationFragment)(dialog, selectedIndex)
                })
            }.show()
        }
    }
}
