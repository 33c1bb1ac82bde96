/*
 * Shows the graphics list: the fragment builds a RecyclerView adapter with Glide image loading and
 * pushes each list emitted by GfxListViewModel.gfxListItems into it. The add button sends an
 * add-asset command to the view model. The adapter is created in onViewCreated and detached in
 * onDestroyView, so it follows the view's lifecycle and not the fragment's.
 */
package com.ralvalix.ce.ui.production.gfx

import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.lifecycle.lifecycleScope
import com.ralvalix.ce.common_ui.presentation.BaseFragment
import com.ralvalix.multicam.R
import kotlinx.coroutines.flow.collect
import unnamed.FragmentGfxListBinding
import unnamed.GfxListAdapter
import unnamed.GfxListFragmentCallbacks
import unnamed.GlideApp
import unnamed.ProductionAction
import unnamed.SpacingItemDecoration

class GfxListFragment : BaseFragment<GfxListViewModel, FragmentGfxListBinding>(GfxListViewModel::class) {
    companion object {
        const val INDEX = 0
    }

    @LayoutRes
    private val layoutRes = R.layout.fragment_gfx_list

    private lateinit var gfxListAdapter: GfxListAdapter

    override val layoutId = layoutRes

    override fun onDestroyView() {
        // Detaching the adapter drops the RecyclerView's reference to it once the view is gone; a
        // new adapter is built if the view is recreated.
        binding.gfxListView.adapter = null
        super.onDestroyView()
    }

    /**
     * Lazy, so the Glide request manager is created on first use and bound to this fragment's
     * lifecycle.
     */
    private val glideRequests by lazy { GlideApp.with(this) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.viewModel = viewModel
        gfxListAdapter = GfxListAdapter(
            listener = GfxListFragmentCallbacks(this),
            glideRequests = glideRequests
        )
        binding.gfxListView.apply {
            // No item animator, so each replaced list is redrawn at once without change
            // animations.
            itemAnimator = null
            addItemDecoration(
                SpacingItemDecoration(
                    resources.getDimensionPixelSize(R.dimen.default_offset_small)
                )
            )
            adapter = gfxListAdapter
        }
        binding.addButton.setOnClickListener { viewModel.dispatch(ProductionAction.ProductionCommand.OpenAddAssetDummy2) }

        // Collection runs only while the view is at least started and ends with the view
        // lifecycle, so setItems is not called after onDestroyView.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.gfxListItems.collect { items ->
                gfxListAdapter.setItems(items)
            }
        }
    }

}
