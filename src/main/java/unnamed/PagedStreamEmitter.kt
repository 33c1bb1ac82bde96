/*
 * Emits Loading, then requests video pages of ten sorted by "live" until the source's isCacheValid
 * flag turns true, and then completes. The block given to p advances the page counter and sets the
 * flag once paging.next is empty. Each page's data is filtered by UnavailableVideoFilter and
 * mapped by VideoJsonMapper.
 */
package unnamed

import com.ralvalix.ce.golive.data.vimeo.api.model.VmPagerJson
import io.reactivex.ObservableEmitter

class PagedStreamEmitter<T>(val source: DestinationRepository) : ObservableDestinationSource<Resource<List<VimeoVideo>>> {

    override fun subscribe(emitter: ObservableEmitter<Resource<List<VimeoVideo>>>) {
        emitter.onNext(Resource.Loading)
        // Pages are counted from 1, and the counter only advances inside the block passed to p.
        var currentPage = 1
        // If isCacheValid is already true on subscribe, one Loading is emitted and the stream
        // completes with no request.
        while (!source.isCacheValid){
            emitter.onNext(Resource.Loading)
            val videos = source.apiController.api
                .getVideos(page = currentPage, perPage = 10, sort = "live")
                .p { pager: VmPagerJson ->
                    currentPage++
                    val paging = pager.paging
                    // no link to a further page: this was the last one
                    if (paging.next.isNullOrEmpty()) {
                        source.isCacheValid = true
                    }
                    pager.data.asSequence()
                        .filter(UnavailableVideoFilter)
                        .map(VideoJsonMapper)
                        .toList()
                }
                .d()
            // Each Success holds only the current page's videos, not the pages emitted before it.
            val resultListener: Resource.Success<List<VimeoVideo>> = Resource.Success(videos)
            emitter.onNext(resultListener)
        }
        emitter.onComplete()
    }

}
