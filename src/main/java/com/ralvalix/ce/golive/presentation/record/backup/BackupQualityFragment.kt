/*
 * Shows the backup quality choices as a divided list. Rows hand taps to BackupQualityHandler with
 * this fragment, and the list is refilled with the whole item list each time the view model's
 * qualities emit.
 */
package com.ralvalix.ce.golive.presentation.record.backup

import android.os.Bundle
import android.view.View

import com.ralvalix.ce.common_ui.presentation.BaseFragment
import com.ralvalix.multicam.R

import unnamed.BackupQualityAdapter
import unnamed.BackupQualityHandler
import unnamed.FragmentBackupQualityBinding
import unnamed.ListDividerDecoration
import unnamed.observeNonNull
import unnamed.setupToolbar

class BackupQualityFragment :
    BaseFragment<BackupQualityViewModel, FragmentBackupQualityBinding>(BackupQualityViewModel::class) {

    override val layoutId: Int = R.layout.fragment_backup_quality

    /**
     * Recreated on every onViewCreated, so it always belongs to the current view.
     */
    lateinit var adapter: BackupQualityAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.viewModel = viewModel
        setupToolbar(titleRes = R.string.camera_backup_quality)

        adapter = BackupQualityAdapter(BackupQualityHandler(this))
        binding.listView.addItemDecoration(
            ListDividerDecoration(
                context = requireContext(),
                drawableRes = R.drawable.shape_divider_with_padding_dark
            )
        )
        binding.listView.adapter = adapter

        // Each emission replaces all rows, including the reload that follows a quality change.
        viewModel.qualities.observeNonNull(viewLifecycleOwner) {
            adapter.setItems(it)
        }
    }

    companion object {
        const val initialFlag: Int = 0
    }
}
