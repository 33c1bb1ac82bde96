/*
 * Shows the audio mixer screen. On view creation it binds the view model into the layout and
 * observes its audioSources list for the lifetime of the view, using an observer that is given
 * this fragment. The rows appear in a RecyclerView whose adapter callbacks also receive this
 * fragment.
 */
package com.ralvalix.ce.ui.production.audio_mixer

import android.os.Bundle
import android.view.View
import com.ralvalix.ce.common_ui.presentation.BaseFragment
import com.ralvalix.multicam.R
import unnamed.AudioMixerCallbacks
import unnamed.AudioMixerListObserver
import unnamed.AudioSourceListAdapter
import unnamed.FragmentAudioMixerBinding
import unnamed.SpacingItemDecoration2
import unnamed.observeNonNull

class AudioMixerFragment : BaseFragment<AudioMixerViewModel, FragmentAudioMixerBinding>(
        AudioMixerViewModel::class
) {
    companion object {
        const val DEFAULT_INDEX = 0
    }

    override val layoutId: Int = R.layout.fragment_audio_mixer

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.viewModel = viewModel

        viewModel.audioSources.observeNonNull(viewLifecycleOwner, AudioMixerListObserver(this))
        adapter = AudioSourceListAdapter(AudioMixerCallbacks(this))
        // Item spacing is read in pixels from a dimension resource, so it follows screen density.
        val margin = resources.getDimensionPixelSize(R.dimen.default_offset_tiny)
        binding.recyclerView.addItemDecoration(SpacingItemDecoration2(margin))
        binding.recyclerView.adapter = adapter
    }

    override fun onDestroyView() {
        // Detaches the adapter while the view still exists; each onViewCreated builds a fresh
        // adapter.
        binding.recyclerView.adapter = null
        super.onDestroyView()
    }

    internal lateinit var adapter: AudioSourceListAdapter
}
