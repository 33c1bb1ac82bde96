/*
 * Shows the video source latency settings screen as a list with one option selected. onViewCreated
 * binds the view model to the layout and sets the toolbar title, then builds the list adapter,
 * then starts observing the latency config. Each emitted config rebuilds the list from every
 * DisplayConfig value and marks the one equal to it as selected. Item clicks go to a click factory
 * that is given this fragment.
 */
package com.ralvalix.multicam.settings.presentation.video_source_latency

import android.os.Bundle
import android.view.View
import com.ralvalix.ce.common_ui.presentation.BaseFragment
import com.ralvalix.multicam.R
import unnamed.DisplayConfig
import unnamed.LatencyAdapter
import unnamed.ListDividerDecoration
import unnamed.ListItem
import unnamed.VideoSourceLatencyBinding
import unnamed.VideoSourceLatencyClickFactory
import unnamed.observeNonNull
import unnamed.setupToolbar

class VideoSourceLatencyFragment :
    BaseFragment<VideoSourceLatencyViewModel, VideoSourceLatencyBinding>(
        VideoSourceLatencyViewModel::class
    ) {

    override val layoutId: Int = R.layout.fragment_video_source_latency

    private lateinit var adapter: LatencyAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.apply {
            setViewModel(this@VideoSourceLatencyFragment.viewModel)
            setupToolbar(titleRes = R.string.video_source_latency)
        }

        // initAdapter must run before bindData: the observer calls adapter.setItems, and reading
        // the lateinit adapter before it is assigned throws.
        initAdapter()
        bindData()
    }

    private fun initAdapter() {
        // The adapter starts with no items and is filled only when latencyConfig emits.
        adapter = LatencyAdapter(
            VideoSourceLatencyClickFactory(this),
            emptyList()
        )

        binding.listView.apply {
            addItemDecoration(
                ListDividerDecoration(
                    context = requireContext(),
                    drawableRes = R.drawable.shape_divider_with_padding_dark
                )
            )
            // Inside apply, the bare name means the list view's adapter, so the fragment's field
            // needs the qualified reference.
            adapter = this@VideoSourceLatencyFragment.adapter
        }
    }

    private fun bindData() {
        // Tied to viewLifecycleOwner, so updates stop once the fragment's view is destroyed.
        viewModel.latencyConfig.observeNonNull(viewLifecycleOwner) { config ->
            val items = DisplayConfig.values().map { displayConfig ->
                ListItem(
                    id = displayConfig.ordinal.toString(),
                    title = getString(
                        when (displayConfig) {
                            // This when is used as an expression, so it must cover every
                            // DisplayConfig constant, and a new constant needs its own title here.
                            DisplayConfig.LOW -> R.string.low_latency
                            DisplayConfig.MEDIUM -> R.string.standard
                            DisplayConfig.HIGH -> R.string.high_latency
                        }
                    ),
                    status = "",
                    isSelected = displayConfig == config
                )
            }

            // Each emission replaces the whole list, so the selected mark moves to whichever item
            // matches the latest config.
            adapter.setItems(items)
        }
    }
}
