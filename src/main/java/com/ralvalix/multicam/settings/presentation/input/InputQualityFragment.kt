/*
 * Shows the input quality options as a list with dividers. The view model's inputQualities list is
 * passed to an InputQualityAdapter, whose click handler is built from this fragment.
 */
package com.ralvalix.multicam.settings.presentation.input

import android.os.Bundle
import android.view.View
import com.ralvalix.ce.common_ui.presentation.BaseFragment
import com.ralvalix.multicam.R
import unnamed.FragmentInputQualityBinding
import unnamed.InputQualityAdapter
import unnamed.InputQualityClickHandler
import unnamed.ListDividerDecoration
import unnamed.observeNonNull
import unnamed.setupToolbar

class InputQualityFragment : BaseFragment<InputQualityViewModel, FragmentInputQualityBinding>(
    InputQualityViewModel::class
) {

    override val layoutId = R.layout.fragment_input_quality

    lateinit var adapter: InputQualityAdapter

    @Suppress("MagicNumber")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.setViewModel(viewModel)
        setupToolbar(
            titleRes = R.string.camera_input_quality
        )

        // The adapter is lateinit, so it must be created here before the list and the observer
        // below use it; reading it earlier throws.
        adapter = InputQualityAdapter(InputQualityClickHandler(this))

        binding.listView.addItemDecoration(
            ListDividerDecoration(
                requireContext(),
                drawableRes = R.drawable.shape_divider_with_padding_dark
            )
        )

        binding.listView.adapter = adapter

        // The observer is tied to viewLifecycleOwner, so it ends with the view. Each emitted list
        // is handed whole to setItems.
        viewModel.inputQualities.observeNonNull(viewLifecycleOwner) {
            adapter.setItems(it)
        }
    }

}
