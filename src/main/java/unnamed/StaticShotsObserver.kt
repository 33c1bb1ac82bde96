package unnamed

import com.ralvalix.ce.presentation.crop.MevoCropFragment

class StaticShotsObserver(private val fragment: MevoCropFragment) :
    (List<MevoPositionRequest>) -> Unit {
    /**
     * Pushes the new static shot list into the crop screen's crop view; throws if the fragment's
     * binding is already null.
     */
    override operator fun invoke(it: List<MevoPositionRequest>) {
        Logger.log("[MevoCrop]: static shots changed: $it")
        fragment.binding.view.updateStaticShots(it)
    }
}
