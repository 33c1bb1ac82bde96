/*
 * Shows a color palette in a three-column grid, with item taps going to callbacks bound to this
 * fragment. The view model is built with the color from the navigation arguments as its starting
 * selection. onViewCreated binds that view model to the layout, sets up the adapter and the grid,
 * and then copies the view model's color list into the adapter once.
 */
package com.ralvalix.ce.common_ui.colorpicker

import android.os.Bundle
import android.view.View

import androidx.navigation.fragment.navArgs

import com.ralvalix.ce.common_ui.presentation.BaseFragment
import com.ralvalix.multicam.R

import unnamed.ColorPickerAdapter
import unnamed.ColorPickerCallbacks
import unnamed.ColorPickerFragmentArgs
import unnamed.FragmentColorPickerBinding
import unnamed.SpacingItemDecoration2
import unnamed.getDimenPx
import org.koin.androidx.viewmodel.ext.android.viewModel as lazyViewModelWithArgument
import unnamed.setupToolbar
import org.koin.core.parameter.parametersOf as viewModelArguments

class ColorPickerFragment : BaseFragment<ColorPickerViewModel, FragmentColorPickerBinding>(ColorPickerViewModel::class) {

    companion object {
        val TAG = this::class.qualifiedName!!
    }

    private val args by navArgs<ColorPickerFragmentArgs>()
    override val layoutId = R.layout.fragment_color_picker
    /**
     * Koin passes args.color to the ColorPickerViewModel constructor, so the arguments must carry
     * a color.
     */
    override val viewModel: ColorPickerViewModel by lazyViewModelWithArgument(clazz = viewModelClass) {
        viewModelArguments(args.color)
    }
    private lateinit var adapter: unnamed.ColorPickerAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.viewModel = viewModel
        setupToolbar(titleRes = R.string.color_picker_title)
        adapter = ColorPickerAdapter(unnamed.ColorPickerCallbacks(this))

        val spacing = getDimenPx(R.dimen.default_offset_small)
        binding!!.assetListView.run {
            // ImageListLayoutManager sets each cell's width to one third of the grid width, less
            // twice the spacing.
            setLayoutManager(ImageListLayoutManager(spacing, this@ColorPickerFragment.requireContext(), 3, this@ColorPickerFragment))
            addItemDecoration(SpacingItemDecoration2(spacing, spacing, spacing, spacing))
            setAdapter(this@ColorPickerFragment.adapter)
            setHasFixedSize(true)
        }

        // The list is read once and not observed, so later changes never reach the adapter; it
        // relies on the view model filling colors when it is constructed.
        val colors = binding!!.viewModel!!.colors.value!!
        adapter.setItems(colors)
    }
}
