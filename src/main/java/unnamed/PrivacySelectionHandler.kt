/*
 * Dialog item handler that closes the dialog and writes the chosen Visibility into the YouTube
 * destination view state through SectionUpdater.
 */
package unnamed

import android.content.DialogInterface
import com.ralvalix.ce.golive.presentation.youtube.YoutubeDestinationFragment

class PrivacySelectionHandler(private val fragment: YoutubeDestinationFragment) : (DialogInterface, Int) -> Unit {
    override fun invoke(di: DialogInterface, intValue: Int) {
        di.dismiss()
        // The item index maps to Visibility in declaration order, and an index past the last
        // constant throws.
        val r = Visibility.values()[intValue]
        val model = fragment.viewModel
        val a = SectionUpdater(r)
        val l = model.state
        l.castAndSet(a.invoke(l.valueOrThrow()))
    }
}
