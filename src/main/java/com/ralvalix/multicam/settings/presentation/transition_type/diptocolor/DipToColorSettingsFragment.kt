/*
 * Dip-to-color settings screen. The seek bar and the colour preview hand their events to listeners
 * that hold this fragment. A colour picked in ColorPickerFragment is applied to the current
 * transition through DipToColorApplier. viewState keeps the preview filled with the current
 * colour.
 */
package com.ralvalix.multicam.settings.presentation.transition_type.diptocolor

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.viewModelScope
import com.ralvalix.ce.common_ui.colorpicker.ColorPickerFragment
import com.ralvalix.ce.common_ui.presentation.BaseFragment
import com.ralvalix.multicam.R
import kotlinx.coroutines.launch
import unnamed.DipToColorApplier
import unnamed.DipToColorClickListener
import unnamed.DipToColorSeekBarListener
import unnamed.DipToColorSettingsBinding
import unnamed.Logger
import unnamed.dataOrNull
import unnamed.observeNonNull
import unnamed.setupToolbar

class DipToColorSettingsFragment :
    BaseFragment<DipToColorViewModel, DipToColorSettingsBinding>(DipToColorViewModel::class) {

    override val layoutId: Int = R.layout.fragment_diptocolor_settings

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.viewModel = viewModel

        setupToolbar(titleRes = R.string.diptocolor)

        binding.seekBar.setOnSeekBarChangeListener(DipToColorSeekBarListener(this))
        binding.colorPreview.setOnClickListener(DipToColorClickListener(this))

        // Receives results posted under ColorPickerFragment.TAG and reads the chosen colour from
        // the "color" int. If that key is absent, getInt yields 0.
        setFragmentResultListener(ColorPickerFragment.TAG) { _: String, result: Bundle ->
            val selectedColor = result.getInt("color")

            val model = viewModel
            // The current Resource is read from settings' value when the result arrives. If it
            // holds no data, the picked colour is not applied.
            val transition = model.settings.value!!.dataOrNull()
            if (transition != null) {
                // Launched in viewModelScope rather than a fragment scope, so applyColor is not
                // cancelled when the view is destroyed; it runs until the view model is cleared.
                model.viewModelScope.launch {
                    DipToColorApplier(model, selectedColor, transition).applyColor()
                }
            }
        }

        viewModel.viewState.observeNonNull(viewLifecycleOwner) {
            Logger.debug("DipToColorSettingsFragment view state change: $it")
            // Each new state replaces the preview image with a solid ColorDrawable of it.color.
            binding.colorPreview.setImageDrawable(ColorDrawable(it.color))
        }
    }

    companion object {
        const val defaultId: Int = 0
    }
}
