package unnamed

import com.ralvalix.ce.common_ui.domain.model.golive.GoLivePlatform
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

/**
 * The go-live platform currently selected on the stream screen.
 */
interface GoLivePlatformRepository2 {
    fun observePlatform(): Observable<GoLivePlatform>
    fun setPlatform(platform: GoLivePlatform): Completable
    fun get(): Single<GoLivePlatform>
}
