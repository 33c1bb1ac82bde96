package unnamed

import com.ralvalix.ce.presentation.crop.MevoCropFragment
import com.ralvalix.ce.presentation.crop.NormalizedRect

class StaticShotsObserver(private val fragment: MevoCropFragment) :
    (List<NormalizedRect>) -> Unit {
    /**
     * Pushes the new static shot list into the crop screen's list view; throws if the fragment's
     * binding is already null.
     */
    override operator fun invoke(it: List<NormalizedRect>) {
        Logger.log("[MevoCrop]: static shots changed: $it")
        (fragment.binding!! as FragmentMevoCropBinding).staticShots.setItems(it)
    }
}
