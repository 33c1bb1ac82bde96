package unnamed

/**
 * The device's pictures, newest first, as the gallery lists them.
 */
interface ImageRepository {
    suspend fun loadRecentImages(): List<ThumbnailItem>
}
