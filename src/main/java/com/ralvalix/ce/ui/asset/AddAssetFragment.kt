/*
 * Shows one list entry for each AssetType value and turns taps into ProductionCommand dispatches
 * on the view model. A gallery tap checks the view model's requirementsMet and either reorders
 * scenes or retries the connection, and a camera tap opens the camera selector. The adapter is
 * created and attached in onViewCreated and detached in onDestroyView.
 */
package com.ralvalix.ce.ui.asset

import android.os.Bundle
import android.view.View
import com.ralvalix.ce.common_ui.presentation.BaseFragment
import com.ralvalix.multicam.R
import unnamed.AssetAdapter
import unnamed.AssetType
import unnamed.BindingListAdapter
import unnamed.FragmentAddAssetBinding
import unnamed.ProductionAction
import unnamed.SpacingItemDecoration2
import unnamed.getDimenPx
import unnamed.setupToolbar

class AddAssetFragment:
    BaseFragment<AddAssetViewModel, FragmentAddAssetBinding>(AddAssetViewModel::class) {
    
    override val layoutId = R.layout.fragment_add_asset
    lateinit var assetAdapter: AssetAdapter
    
    /**
     * Detaching the adapter drops the list's reference to it, and so to the handler that captures
     * this fragment, before the view is torn down.
     */
    override fun onDestroyView() {
        (binding as FragmentAddAssetBinding).assetListView.adapter = null
        super.onDestroyView()
    }
    
    override fun onViewCreated(view: View, state: Bundle?) {
        super.onViewCreated(view, state)
        setupToolbar(titleRes = R.string.add_asset_screen_title)
        (binding as FragmentAddAssetBinding).apply {
            // Gives the layout's data binding access to the same view model that the handlers use.
            viewModel = this@AddAssetFragment.viewModel
            assetAdapter =
                AssetAdapter(object : BindingListAdapter.ItemHandlers<AssetType> {
                    override val itemHandler: (AssetType) -> Unit = { action: AssetType ->
                        val viewModel = this@AddAssetFragment.viewModel
                        when (action) {
                            AssetType.VIEW_GALLERY -> {
                                // The flag is read at tap time, so the choice follows the latest
                                // value pushed by the requirements checker.
                                if(viewModel.requirementsMet) {
                                    viewModel.dispatch(
                                        ProductionAction.ProductionCommand.ReorderScenes
                                    )
                                } else {
                                    viewModel.dispatch(
                                        ProductionAction.ProductionCommand.RetryConnection
                                    )
                                }
                            }
                            AssetType.ADD_CAMERA -> {
                                viewModel.dispatch(
                                    ProductionAction.ProductionCommand.OpenCameraSelector
                                )
                            }
                        }
                    }
                })
            val offset = getDimenPx(R.dimen.default_offset)
            val offsetTiny = getDimenPx(R.dimen.default_offset_tiny)
            assetListView.addItemDecoration(
                SpacingItemDecoration2(offset, offset, offsetTiny, offsetTiny)
            )
            assetListView.adapter = assetAdapter
            // The list order follows the declaration order of the AssetType constants.
            val items = AssetType.values().toList()
            assetAdapter.setItems(items)
        }

    }
    
    companion object {
        const val defaultIndex = 0
    }
}
