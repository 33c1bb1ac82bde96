package unnamed

import com.ralvalix.ce.common_ui.domain.model.golive.GoLivePlatform
import io.reactivex.Single

/**
 * The platforms the stream screen offers, in the order of GoLivePlatform (the item ids of the
 * platform list are the ordinals).
 */
class StreamStatusRepository {
    fun platformList(): Single<List<GoLivePlatform>> = Single.just(GoLivePlatform.values().toList())
}
