/*
 * Handles a choice in a latency list dialog by storing the chosen value through the fragment's
 * view model.
 */
package unnamed

import android.content.DialogInterface
import io.reactivex.rxkotlin.subscribeBy
import com.ralvalix.mevo_list.ui.dev.DevOptionsFragment

class LatencyOptionClickListener(
        private val fragment: DevOptionsFragment,
        private val latencyOptions: List<Int>
) : DialogInterface.OnClickListener {

    /**
     * which indexes latencyOptions, so with [100, 200] and which 1 the latency becomes 200 ms;
     * errors are only logged.
     */
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        val viewModel = fragment.viewModel
        val mvtpSourceLatencyMs = latencyOptions[which]
        viewModel.setMvtpSourceLatencyUseCase(mvtpSourceLatencyMs)
            .applySchedulers()
            .subscribeBy(onError = Logger::e)
    }
}
