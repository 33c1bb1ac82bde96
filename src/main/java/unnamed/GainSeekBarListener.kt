/*
 * Gain seek bar listener for one audio channel: it updates the shown gain on every move, and only
 * on release reports the final progress for the channel's id.
 */
package unnamed

import android.widget.SeekBar

internal class GainSeekBarListener(
    private val binding: ListItemAudioSourceBinding,
    private val gainMapper: AudioSourceListAdapter.AudioSourceViewHolder,
    private val listener: BindingListAdapter.ItemHandlers<AudioSourceUi>,
    private val channel: AudioSourceUi
) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        // Converts progress with gainConverter.fromY for display only; nothing is reported here.
        binding.gainValue.bindGainValue(gainMapper.gainConverter.fromY(progress.toDouble()))
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
        // Do nothing
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        // A null seek bar reports 0; the listener must be an AudioSourceCallbacks or the cast
        // throws.
        val progress = seekBar?.progress ?: 0
        (listener as AudioSourceListAdapter.AudioSourceCallbacks)
            .onGainAdjusted().invoke(channel.id, progress)
    }
}
