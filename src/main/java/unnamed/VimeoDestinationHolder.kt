package unnamed

import io.reactivex.Single

/**
 * Plain holder that exposes the injected generator unchanged.
 */
class VimeoDestinationHolder(val vimeoDestinationRepository: ThumbnailGenerator) {
    /** The cached destination with this id, or an empty one (a new destination). */
    operator fun invoke(id: String): Single<VimeoDestination> =
        vimeoDestinationRepository.loadAll().map { list -> list.first { it.id == id } }.onErrorReturn(ErrorToDefaultMapper)
}
