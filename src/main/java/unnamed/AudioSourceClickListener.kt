package unnamed

import android.view.View

/**
 * The row's action button: hands the source's id to the callbacks' mute toggle (onGainChanged,
 * which AudioMixerCallbacks gives the mute use case).
 */
internal class AudioSourceClickListener(
    private val holder: AudioSourceListAdapter.AudioSourceViewHolder,
    private val callbacks: AudioSourceListAdapter.AudioSourceCallbacks,
    private val item: AudioSourceUi
) : View.OnClickListener {
    override fun onClick(view: View?) {
        callbacks.onGainChanged().invoke(item.id)
    }
}
