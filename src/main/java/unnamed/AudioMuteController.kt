/*
 * Mutes or unmutes the music stream through AudioManager and mirrors the flag in a
 * BehaviorSubject, which starts from the stream's state at construction, so new observers get the
 * latest value at once.
 */
package unnamed

import android.media.AudioManager
import android.media.AudioManager.STREAM_MUSIC
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

class AudioMuteController(private val audioManager: AudioManager) : PreferencesStore {
    private val mutedSubject = BehaviorSubject.createDefault<Boolean>(audioManager.isStreamMute(STREAM_MUSIC))

    override fun observeMuted(): Observable<Boolean> {
        return mutedSubject.distinctUntilChanged()
    }

    override fun setMuted(isMuted: Boolean) {
        val flag = if (isMuted) AudioManager.ADJUST_MUTE else AudioManager.ADJUST_UNMUTE
        audioManager.adjustStreamVolume(STREAM_MUSIC, flag, 0)
        mutedSubject.onNext(isMuted)
    }

    override fun isMuted(): Boolean {
        // Reads the stream itself, not the subject, so it also reflects changes made outside
        // setMuted.
        return audioManager.isStreamMute(STREAM_MUSIC)
    }
}
