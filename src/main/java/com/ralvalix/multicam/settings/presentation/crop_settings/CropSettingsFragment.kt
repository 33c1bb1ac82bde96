/*
 * Crop settings screen. It binds CropSettingsViewModel to the layout and gives each of its five
 * seek bars its own listener, and every listener receives this fragment.
 */
package com.ralvalix.multicam.settings.presentation.crop_settings

import android.os.Bundle
import android.view.View
import com.ralvalix.ce.common_ui.presentation.BaseFragment
import com.ralvalix.multicam.R
import unnamed.CropSeekBarListener
import unnamed.CropSeekBarListener2
import unnamed.CropSettingsSeekBarListener
import unnamed.FastTransitionSeekBarListener
import unnamed.CropSettingsFragmentBindingBase as FragmentCropSettingsBinding
import unnamed.ZoomSeekBarListener
import unnamed.setupToolbar

class CropSettingsFragment : BaseFragment<CropSettingsViewModel, FragmentCropSettingsBinding>(
    CropSettingsViewModel::class
) {
    override val layoutId = R.layout.fragment_crop_settings

    override fun getLayoutResId(): Int = layoutId

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.setViewModel(viewModel)
        setupToolbar(titleRes = R.string.crop_settings)
        binding.defaultTapZoomSeekBar.setOnSeekBarChangeListener(CropSeekBarListener2(this))
        binding.tapAndHoldDelaySeekBar.setOnSeekBarChangeListener(CropSettingsSeekBarListener(this))
        binding.slowTransitionSeekBar.setOnSeekBarChangeListener(CropSeekBarListener(this))
        binding.fastTransitionSeekBar.setOnSeekBarChangeListener(FastTransitionSeekBarListener(this))
        binding.maxZoomSeekBar.setOnSeekBarChangeListener(ZoomSeekBarListener(this))
    }

    // Converts seek bar progress in thousandths to a value rounded to one decimal place
    fun toRoundedFloat(progress: Int): Float {
        // For example, progress 1234 gives 1.234; times 10 that is 12.34, which rounds to 12, so
        // 1.2 is returned.
        val rawValue = progress.toFloat() / 1000f
        // Math.round rounds halves up: progress 1250 gives 12.5, which becomes 13, so the result
        // is 1.3.
        return Math.round(rawValue * 10) / 10f
    }
}
