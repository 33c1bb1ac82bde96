/*
 * Edits one Facebook destination, chosen by the destinationId navigation argument. Navigation
 * events from the view model open single-choice dialogs for privacy and minimum age. Each dialog
 * preselects the current value and passes clicks to a handler object that calls back into this
 * fragment. The activity title follows the destination's title. Selections from the
 * allowed-countries screen arrive through a fragment result listener registered under the
 * facebookDestinationRequest key, the same key that screen uses.
 */
package com.ralvalix.ce.golive.presentation.facebook

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.fragment.navArgs
import com.ralvalix.ce.common_ui.presentation.BaseFragment
import com.ralvalix.multicam.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import unnamed.DialogClickListener as ClickListenerAdapter
import unnamed.FacebookDestination
import unnamed.FacebookDestinationFragmentArgs
import unnamed.FacebookDestinationResultListener
import unnamed.FacebookMinAgeHandler
import unnamed.FacebookPrivacyHandler
import unnamed.FragmentFacebookDestinationBinding
import unnamed.SettingsDialogEvent
import unnamed.observeEvent
import unnamed.observeNonNull
import unnamed.setupToolbar
import unnamed.toUiPrivacy

class FacebookDestinationFragment :
    BaseFragment<FacebookDestinationViewModel,
        FragmentFacebookDestinationBinding>(FacebookDestinationViewModel::class) {

    /**
     * navArgs is declared below this property, but it is only read when the view model is first
     * created lazily, so it has been initialised by then.
     */
    override val viewModel: FacebookDestinationViewModel by viewModel(clazz = viewModelClass) {
        parametersOf(navArgs.destinationId)
    }

    private val navArgs: FacebookDestinationFragmentArgs by navArgs()

    override val layoutId = R.layout.fragment_facebook_destination

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        binding.viewModel = viewModel
        with(viewModel) {
            navigationEvents.observeEvent(viewLifecycleOwner) { event ->
                when (event) {
                    is SettingsDialogEvent.ShowPrivacyDialog -> {
                        val items = resources.getStringArray(R.array.facebook_privacy)
                        val uiPrivacy = event.privacy.toUiPrivacy()
                        AlertDialog.Builder(requireContext(), 0).apply {
                            setTitle(R.string.privacy)
                            // The checked row is the ordinal of the UI privacy value, so the
                            // facebook_privacy string array must list its entries in the same
                            // order as that enum.
                            setSingleChoiceItems(
                                items,
                                uiPrivacy.ordinal,
                                ClickListenerAdapter(FacebookPrivacyHandler(this@FacebookDestinationFragment))
                            )
                        }.show()
                    }
                    is SettingsDialogEvent.ShowMinAgeDialog -> {
                        val items = FacebookDestination.MIN_AGE_OPTIONS.map { it.toString() }.toTypedArray()
                        val minAge = event.minAge
                        AlertDialog.Builder(requireContext(), 0).apply {
                            setTitle(R.string.min_age)
                            // If the current age is not in MIN_AGE_OPTIONS, indexOf returns -1 and
                            // the dialog opens with no row checked.
                            setSingleChoiceItems(
                                items,
                                FacebookDestination.MIN_AGE_OPTIONS.indexOf(minAge),
                                ClickListenerAdapter(FacebookMinAgeHandler(this@FacebookDestinationFragment))
                            )
                        }.show()
                    }
                }
            }
            destination.observeNonNull(viewLifecycleOwner) {
                val activity = requireActivity()
                // The title is only reassigned when it differs from the one the activity already
                // shows.
                if (activity.title != it.title) {
                    activity.title = it.title
                }
            }
        }
        setFragmentResultListener(
            "facebookDestinationRequest",
            FacebookDestinationResultListener(this)
        )
    }

    // The minimum age dialog's choice (FacebookMinAgeHandler): the age at that row of MIN_AGE_OPTIONS.
    fun handleMinAgeSelected(dialog: DialogInterface, index: Int) {
        // A single-choice dialog stays open after a click, so it is dismissed here before the
        // destination is updated.
        dialog.dismiss()
        viewModel.updateDestination { it.copy(minAge = FacebookDestination.MIN_AGE_OPTIONS[index]) }
    }

    companion object {
        const val defaultIndex = 0
    }
}
