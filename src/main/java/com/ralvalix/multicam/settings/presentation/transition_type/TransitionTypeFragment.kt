/*
 * Shows the transition types as a list under a toolbar. The view model's transitionTypes stream
 * fills the adapter. The adapter's callbacks hold this fragment, so item actions can reach it and
 * its view model.
 */
package com.ralvalix.multicam.settings.presentation.transition_type

import android.os.Bundle
import android.view.View
import com.ralvalix.ce.common_ui.presentation.BaseFragment
import com.ralvalix.multicam.R
import unnamed.ListDividerDecoration
import unnamed.TransitionTypeAdapter
import unnamed.TransitionTypeCallbacks
import unnamed.TransitionTypeFragmentBinding
import unnamed.observeNonNull
import unnamed.setupToolbar

class TransitionTypeFragment : BaseFragment<TransitionTypeViewModel, TransitionTypeFragmentBinding>(TransitionTypeViewModel::class) {

    /**
     * Assigned in onViewCreated before the observer that uses it is registered, so setItems never
     * runs on an unassigned adapter.
     */
    lateinit var adapter: TransitionTypeAdapter

    override val layoutId: Int = R.layout.fragment_transition_type

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.viewModel = viewModel

        setupToolbar(titleRes = R.string.transition_type)

        val callbacks = TransitionTypeCallbacks(this)
        adapter = TransitionTypeAdapter(callbacks)

        binding.listView.addItemDecoration(
            ListDividerDecoration(
                requireContext(),
                drawableRes = R.drawable.shape_divider_with_padding_dark
            )
        )
        binding.listView.adapter = adapter

        // Tied to viewLifecycleOwner, so updates stop when the view is destroyed and start again
        // for a new view. Each list replaces the adapter's items.
        viewModel.transitionTypes.observeNonNull(viewLifecycleOwner) {
            adapter.setItems(it)
        }
    }

    companion object {
        const val defaultId: Int = 0
    }
}
