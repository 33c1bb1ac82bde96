/*
 * Shows the slide transition settings and writes changes back through the view model. The duration
 * seek bar and both switches get listener objects bound to this fragment. The layoutHorizontal
 * radio group maps each of the four directions to its own button, both when state arrives and when
 * the user checks one. A check by the user hands the latest stored VideoTransition and the chosen
 * direction to UpdateSlideLambda, whose result is invoked in viewModelScope.
 */
package com.ralvalix.multicam.settings.presentation.transition_type.slide

import android.os.Bundle
import android.view.View
import android.widget.RadioGroup
import androidx.lifecycle.viewModelScope
import com.ralvalix.ce.common_ui.presentation.BaseFragment
import com.ralvalix.multicam.R
import kotlinx.coroutines.launch
import unnamed.SlideBinding
import unnamed.SlideCheckedListener
import unnamed.SlideSeekBarListener
import unnamed.UpdateSlideLambda
import unnamed.VideoTransition.TransitionDirection
import unnamed.dataOrNull
import unnamed.observeNonNull
import unnamed.setupToolbar

class SlideSettingsFragment : BaseFragment<SlideViewModel, SlideBinding>(SlideViewModel::class) {

    override val layoutId = R.layout.fragment_slide_settings

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.viewModel = viewModel

        setupToolbar(titleRes = R.string.slide)

        binding.durationSeekBar.setOnSeekBarChangeListener(SlideSeekBarListener(this))
        // Both switches use the same listener class, told apart by the first argument: 0 for
        // reverse and 1 for flip-flop.
        binding.reverseSwitch.setOnCheckedChangeListener(SlideCheckedListener(0, this))
        binding.flipFlopSwitch.setOnCheckedChangeListener(SlideCheckedListener(1, this))
        binding.layoutHorizontal.setOnCheckedChangeListener(alignmentListener)

        viewModel.uiState.observeNonNull(viewLifecycleOwner) { state ->
            // Detach the listener so the programmatic check does not trigger an update
            binding.layoutHorizontal.setOnCheckedChangeListener(null)
            // Each direction has its own button, so stored state and the checked button match
            // exactly. Any other direction throws IllegalArgumentException inside the observer.
            binding.layoutHorizontal.check(
                when (state.direction) {
                    TransitionDirection.Leftwards -> R.id.layoutLeft
                    TransitionDirection.Rightwards -> R.id.layoutRight
                    TransitionDirection.Upwards -> R.id.layoutUp
                    TransitionDirection.Downwards -> R.id.layoutDown
                    else -> throw IllegalArgumentException("Align ${state.direction} is not supported by Logo.")
                }
            )
            binding.layoutHorizontal.setOnCheckedChangeListener(alignmentListener)
        }

    }

    /**
     * An unknown id falls back to Leftwards. Nothing is launched while alignmentResult holds no
     * value or its data is null.
     */
    private val alignmentListener = RadioGroup.OnCheckedChangeListener { _, checkedId ->
        val alignment = when (checkedId) {
            R.id.layoutLeft -> TransitionDirection.Leftwards
            R.id.layoutRight -> TransitionDirection.Rightwards
            R.id.layoutUp -> TransitionDirection.Upwards
            R.id.layoutDown -> TransitionDirection.Downwards
            else -> TransitionDirection.Leftwards
        }
        viewModel.alignmentResult.value?.dataOrNull()
            ?.let { viewModel.viewModelScope.launch { UpdateSlideLambda(viewModel, it, alignment)() } }
    }

    companion object {
        const val defaultPosition = 0
    }
}
