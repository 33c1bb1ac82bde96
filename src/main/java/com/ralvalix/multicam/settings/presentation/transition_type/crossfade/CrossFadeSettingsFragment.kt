/*
 * Cross-fade settings screen: it binds the view model to the layout, sets the toolbar title and
 * hands seek bar changes to a listener that holds this fragment.
 */
package com.ralvalix.multicam.settings.presentation.transition_type.crossfade

import android.os.Bundle
import android.view.View
import com.ralvalix.ce.common_ui.presentation.BaseFragment
import com.ralvalix.multicam.R
import unnamed.CrossFadeSeekBarListener
import unnamed.CrossFadeSettingsBinding
import unnamed.setupToolbar

class CrossFadeSettingsFragment :
    BaseFragment<CrossFadeViewModel, CrossFadeSettingsBinding>(CrossFadeViewModel::class) {

    override val layoutId: Int = R.layout.fragment_cross_fade_settings

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.viewModel = viewModel

        setupToolbar(titleRes = R.string.cross_fade)

        // The listener gets this fragment itself and is the only handler wired to the seek bar
        // here.
        val seekBarListener: CrossFadeSeekBarListener = CrossFadeSeekBarListener(this)
        binding.seekBar.setOnSeekBarChangeListener(seekBarListener)
    }

    companion object {
        const val defaultId: Int = 0
    }
}
