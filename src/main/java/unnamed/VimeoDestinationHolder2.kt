/*
 * Keeps the passed ThumbnailGenerator, exposed as the JVM field destinationRepository.
 */
package unnamed

class VimeoDestinationHolder2(vimeoDestinationRepository: ThumbnailGenerator) {

    @JvmField
    val destinationRepository = vimeoDestinationRepository
}
