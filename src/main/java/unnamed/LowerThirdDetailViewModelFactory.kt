package unnamed

import com.ralvalix.multicam.gfx.lowerthird.LowerThirdDetailViewModel
import kotlin.Function2

/**
 * Resolves all three constructor arguments from p1, in declaration order.
 */
object LowerThirdDetailViewModelFactory : Function2<qa6, ka6, LowerThirdDetailViewModel> {
    override fun invoke(p1: qa6, p2: ka6): LowerThirdDetailViewModel {
        return LowerThirdDetailViewModel(p2.elementAt<String>(0, String::class), p1.get(null, null), p1.get(null, null))
    }
}
