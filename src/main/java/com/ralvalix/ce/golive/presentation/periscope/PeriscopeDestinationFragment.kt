/*
 * Shows one Periscope destination. The destination id from the navigation arguments is passed to
 * PeriscopeDestinationViewModel through Koin, the view model is bound to the layout, and the
 * activity title follows the destination's title while the view lives.
 */
package com.ralvalix.ce.golive.presentation.periscope

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.NavArgsLazy
import com.ralvalix.ce.common_ui.presentation.BaseFragment
import com.ralvalix.multicam.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import unnamed.PeriscopeDestinationFragmentArgs
import unnamed.PeriscopeDestinationBinding
import unnamed.observeNonNull
import unnamed.setupToolbar

class PeriscopeDestinationFragment : BaseFragment<PeriscopeDestinationViewModel, PeriscopeDestinationBinding>(PeriscopeDestinationViewModel::class) {

    /**
     * Read lazily, so the arguments bundle is first needed when the view model is created inside
     * the parametersOf lambda.
     */
    private val navArgs by NavArgsLazy(PeriscopeDestinationFragmentArgs::class,
        FragmentArgumentsProvider(
            this
        )
    )

    override val viewModel: PeriscopeDestinationViewModel by
        viewModel(clazz = viewModelClass) {
            parametersOf(navArgs.destinationId)
        }


    override val layoutId = R.layout.fragment_periscope_destination

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar()
        binding.viewModel = viewModel

        viewModel.destination.observeNonNull(viewLifecycleOwner) {
            // Compares first so the activity title is reassigned only when it actually changes.
            if (requireActivity().title != it.title) {
                requireActivity().title = it.title
            }
        }
    }

    class FragmentArgumentsProvider(private val fragment: Fragment) :
        Function0<Bundle> {
        /**
         * Throws IllegalStateException with this message when the fragment was created without
         * arguments, instead of giving NavArgsLazy a null bundle.
         */
        override operator fun invoke(): Bundle =
            checkNotNull(
                fragment.arguments) { "Fragment $fragment has null arguments" }
    }
}
