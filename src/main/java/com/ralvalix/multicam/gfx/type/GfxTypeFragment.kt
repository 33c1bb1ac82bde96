/*
 * Shows a list of every ChoosePositionItem. Tapping an item asks for storage read permission, with
 * the item's ordinal as the request code. When permission is granted, that code is mapped back to
 * the item and a production command is sent to the view model. When it is denied, a dialog is
 * shown instead.
 */
package com.ralvalix.multicam.gfx.type

import android.Manifest
import android.os.Bundle
import android.view.View
import com.ralvalix.ce.common_ui.presentation.BaseFragment
import com.ralvalix.multicam.R
import unnamed.BindingListAdapter
import unnamed.ChoosePositionAdapter
import unnamed.ChoosePositionItem
import unnamed.FragmentGfxTypeBinding
import unnamed.ProductionAction.ProductionCommand
import unnamed.SpacingItemDecoration2
import unnamed.getDimenPx
import unnamed.setupToolbar
import unnamed.showStoragePermissionsDeniedDialog

class GfxTypeFragment :
    BaseFragment<GfxTypeViewModel, FragmentGfxTypeBinding>(GfxTypeViewModel::class) {

    override val layoutId: Int = R.layout.fragment_gfx_type

    private lateinit var adapter: ChoosePositionAdapter

    override fun onPermissionsDenied(requestCode: Int) {
        showStoragePermissionsDeniedDialog()
    }

    override fun onPermissionsGranted(requestCode: Int) {
        // getOrNull ignores codes that are not valid ordinals, so unrelated permission results do
        // nothing.
        ChoosePositionItem.values().getOrNull(requestCode)?.also {
            when (it) {
                // For example, ADD has some ordinal n, and a grant with code n dispatches a
                // full-screen over-shoulder command. EDIT uses the command's default arguments.
                ChoosePositionItem.ADD -> viewModel.dispatch(ProductionCommand.AddOverShoulder(fullScreen = true))
                ChoosePositionItem.CANCEL -> viewModel.dispatch(ProductionCommand.ConfirmLowerThird)
                ChoosePositionItem.EDIT -> viewModel.dispatch(ProductionCommand.AddOverShoulder())
                ChoosePositionItem.APPLY -> viewModel.dispatch(ProductionCommand.ApplyTemplate)
            }
        }
    }

    companion object {
        const val defaultPosition = 0
    }

    override fun onDestroyView() {
        // Clears the list's reference to the adapter while the fragment field still holds it.
        binding.assetListView.adapter = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar(titleRes = R.string.graphics)
        binding.setViewModel(viewModel)
        adapter = ChoosePositionAdapter(object : BindingListAdapter.ItemHandlers<ChoosePositionItem> {
            // The ordinal links this tap to the request code that onPermissionsGranted decodes.
            override val itemHandler: (ChoosePositionItem) -> Unit = { item ->
                requestPermissions(arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE), item.ordinal)
            }
        })

        val offset = getDimenPx(R.dimen.default_offset)
        val tinyOffset = getDimenPx(R.dimen.default_offset_tiny)
        binding.assetListView.addItemDecoration(
            SpacingItemDecoration2(offset, offset, offset, tinyOffset)
        )
        binding.assetListView.adapter = adapter
        // Items follow enum declaration order, and that same order is used to decode request
        // codes.
        adapter.setItems(ChoosePositionItem.values().toList())
    }
}
