/*
 * Binds the auto-director screen. The view model's state drives the switch, the seek bar and the
 * seconds label, and user changes go back through two listeners that are given this fragment. The
 * state observer is tied to the view lifecycle, so updates stop with the view.
 */
package com.ralvalix.ce.ui.production.assistant.director

import android.os.Bundle
import android.view.View
import com.ralvalix.ce.common_ui.presentation.BaseFragment
import com.ralvalix.multicam.R
import unnamed.AutoDirectorSeekBarListener
import unnamed.AutoDirectorToggleListener
import unnamed.FragmentAutoDirectorBinding
import unnamed.bindSecondsAsText
import unnamed.observeNonNull

/**
 * The auto-director settings: on/off and the seconds between shots.
 */
class AutoDirectorFragment :
    BaseFragment<AutoDirectorViewModel, FragmentAutoDirectorBinding>(AutoDirectorViewModel::class) {

    /**
     * The base class inflates this layout through data binding in onCreateView, so binding is
     * ready in onViewCreated.
     */
    override val layoutId = R.layout.fragment_auto_director

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This listener is made once per view, so each state update re-attaches the same instance.
        val toggleListener = AutoDirectorToggleListener(this)
        viewModel.viewState.observeNonNull(viewLifecycleOwner) { state ->
            // The stored state is shown without running the toggle's use case again.
            binding.autoDirectorSwitch.setOnCheckedChangeListener(null)
            binding.autoDirectorSwitch.isChecked = state.autoDirectorEnabled
            binding.autoDirectorSwitch.setOnCheckedChangeListener(toggleListener)
            // The seek bar's progress is the interval in seconds itself: for example, timeSec 10
            // sets progress 10. The seek bar's listener stays attached here, and SeekBar reports
            // such a programmatic set with fromUser false.
            binding.timeSeekBar.progress = state.timeSec
            binding.timeValueView.bindSecondsAsText(state.timeSec)
        }
        binding.timeSeekBar.setOnSeekBarChangeListener(AutoDirectorSeekBarListener(binding.timeSeekBar, this))
    }
}
