/*
 * Polls for the video by its id until VideoReadyPredicate accepts a lookup result, then emits that
 * result as a Single.
 */
package unnamed

import com.ralvalix.ce.golive.data.vimeo.api.model.VmVideoJson

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

class VideoJsonToStreamSingle(
    private val client: VimeoApiHolder
) : Mapper<VmVideoJson, Single<VmVideoJson>> {

    override fun apply(videoJson: VmVideoJson): Single<VmVideoJson> {

        val videoId = videoJson.getVideoId()

        // The first poll fires after 5 s on the computation scheduler. A failed lookup errors the
        // whole Single, as does 60 s without a ready result.
        return Observable.interval(5, 5, TimeUnit.SECONDS, Schedulers.computation())
            .flatMapSingle(IdLookupMapper(client, videoId))
            .filter(VideoReadyPredicate())
            .timeout(60, TimeUnit.SECONDS)
            .firstOrError()
    }
}
