package unnamed

/**
 * Loads the gallery's thumbnails from the image repository.
 */
class ImageLoadingTask(
    dispatcherProvider: DispatcherProvider,
    private val imageRepository: ImageRepository,
) : BaseUseCase<Unit, List<ThumbnailItem>>(dispatcherProvider) {

    override suspend fun doWork(param: Unit): List<ThumbnailItem> = imageRepository.loadRecentImages()
}
