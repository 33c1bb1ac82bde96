package unnamed

import com.ralvalix.ce.golive.data.vimeo.api.model.VmVideoJson

import io.reactivex.Observable
import io.reactivex.Single

import java.util.concurrent.TimeUnit

class VideoJsonToStreamSingle(
    private val client: VimeoClient
) : Mapper<VmVideoJson, Single<*>> {

    override fun apply(videoJson: VmVideoJson): Single<*> {

        val videoId = videoJson.videoId

        // Ticks every 5 seconds on the computation scheduler, first tick after 5 seconds;
        // firstOrError fails if nothing passes.
        return Observable.interval(5, 5, TimeUnit.SECONDS, RxSchedulers.computation)
            .F(IdLookupMapper(client, videoId))
            .z(VideoReadyPredicate)
            .a0(60, TimeUnit.SECONDS)
            .firstOrError()
    }
}
