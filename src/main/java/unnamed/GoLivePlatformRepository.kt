/*
 * Keeps the selected go-live platform in memory, starting at FACEBOOK, and offers it as a
 * replaying stream and as a one-shot read.
 */
package unnamed

import com.ralvalix.ce.common_ui.domain.model.golive.GoLivePlatform
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject

class GoLivePlatformRepository : GoLivePlatformRepository2 {

    private var platform = GoLivePlatform.FACEBOOK
    private val platformSubject = BehaviorSubject.createDefault(platform)

    override fun observePlatform(): Observable<GoLivePlatform> {
        return platformSubject
    }

    /**
     * The field is written only when the Completable is subscribed, and observers hear the new
     * value after that write. Calling this without subscribing changes nothing.
     */
    override fun setPlatform(platform: GoLivePlatform): Completable {
        return Completable.fromAction { this.platform = platform }
            .doOnComplete { platformSubject.onNext(this.platform) }
    }

    /**
     * Single.just captures the value at call time, not at subscription time.
     */
    override fun get(): Single<GoLivePlatform> {
        return Single.just(platform)
    }
}
