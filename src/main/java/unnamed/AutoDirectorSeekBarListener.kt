/*
 * Wires a seek bar to the auto-director time setting: user drags only refresh the seconds label,
 * and releasing the thumb commits the value.
 */
package unnamed

import android.widget.SeekBar
import androidx.appcompat.widget.AppCompatSeekBar
import com.ralvalix.ce.ui.production.assistant.director.AutoDirectorFragment

class AutoDirectorSeekBarListener(val seekBar: AppCompatSeekBar, val fragment: AutoDirectorFragment)
	: SeekBar.OnSeekBarChangeListener {

	override fun onStartTrackingTouch(seekBar: SeekBar) {}

	override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
		if (fromUser) {
			val index = progress * 1
			fragment.binding.timeValueView.bindSecondsAsText(index)
		}
	}

	override fun onStopTrackingTouch(seekBar: SeekBar) {
		val viewModel = fragment.viewModel
		// Reads the progress from the stored bar and updates view-model state first. It then
		// starts the time update through subscribeOnIo, observeOnMain and subscribeSafe.
		val index = this.seekBar.progress * 1
		viewModel.updateState(SetSceneIndexLambda(index))
		viewModel.updateAutoDirectorTimeUseCase(index)
				.subscribeOnIo()
				.observeOnMain()
				.subscribeSafe()
	}

}
