/*
 * Shows the edge wipe transition settings and writes changes back through the view model. The seek
 * bars and switches get listener objects bound to this fragment, while the direction radio group
 * is handled here. Each uiState emission checks the matching button, and a check by the user
 * copies the latest stored VideoTransition with the new direction into updateSettingsUseCase.
 * There are only two buttons, so a stored direction is shown by its axis rather than exactly.
 */
package com.ralvalix.multicam.settings.presentation.transition_type.edgewipe

import android.os.Bundle
import android.view.View
import android.widget.RadioGroup
import androidx.lifecycle.viewModelScope
import com.ralvalix.ce.common_ui.presentation.BaseFragment
import com.ralvalix.multicam.R
import kotlinx.coroutines.launch
import unnamed.DurationSeekBarListener
import unnamed.EdgeWipeBinding
import unnamed.EdgeWipeCheckedListener
import unnamed.IntensitySeekBarListener
import unnamed.VideoTransition.TransitionDirection
import unnamed.dataOrNull
import unnamed.observeNonNull
import unnamed.setupToolbar

class EdgeWipeSettingsFragment : BaseFragment<EdgeWipeViewModel, EdgeWipeBinding>(EdgeWipeViewModel::class) {

    override val layoutId = R.layout.fragment_edgewipe_settings

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.viewModel = viewModel

        setupToolbar(titleRes = R.string.edge_wipe)

        binding.seekBar.setOnSeekBarChangeListener(DurationSeekBarListener(this))
        binding.intensitySeekBar.setOnSeekBarChangeListener(IntensitySeekBarListener(this))
        // Both switches use the same listener class, told apart by the first argument: 0 for
        // reverse and 1 for enabled.
        binding.reverseSwitch.setOnCheckedChangeListener(EdgeWipeCheckedListener(0, this))
        binding.enabledSwitch.setOnCheckedChangeListener(EdgeWipeCheckedListener(1, this))
        binding.directionGroup.setOnCheckedChangeListener(alignmentListener)

        viewModel.uiState.observeNonNull(viewLifecycleOwner) { state ->
            // Detach the listener so the programmatic check does not trigger an update
            binding.directionGroup.setOnCheckedChangeListener(null)
            // A stored Rightwards checks layoutLeft and Downwards checks layoutUp. Any other
            // direction throws IllegalArgumentException inside the observer.
            binding.directionGroup.check(
                when (state.direction) {
                    TransitionDirection.Leftwards, TransitionDirection.Rightwards -> R.id.layoutLeft
                    TransitionDirection.Upwards, TransitionDirection.Downwards -> R.id.layoutUp
                    else -> throw IllegalArgumentException("Align ${state.direction} is not supported by Logo.")
                }
            )
            binding.directionGroup.setOnCheckedChangeListener(alignmentListener)
        }

    }

    /**
     * This is a property initializer, so it exists before onViewCreated attaches it. Checking
     * layoutUp writes Upwards, and layoutLeft or an unknown id writes Leftwards, so a stored
     * Rightwards becomes Leftwards once the user checks a button. Nothing is launched while
     * alignmentResult holds no value or no data. The update runs in viewModelScope rather than the
     * view's lifecycle.
     */
    private val alignmentListener = RadioGroup.OnCheckedChangeListener { _, checkedId ->
        val alignment = when (checkedId) {
            R.id.layoutLeft -> TransitionDirection.Leftwards
            R.id.layoutUp -> TransitionDirection.Upwards
            else -> TransitionDirection.Leftwards
        }
        viewModel.alignmentResult.value?.dataOrNull()
            ?.let { viewModel.viewModelScope.launch { viewModel.updateSettingsUseCase(it.copy(direction = alignment)) } }
    }


    companion object {
        const val defaultPosition = 0
    }
}
