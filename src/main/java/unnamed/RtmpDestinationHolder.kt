/*
 * Holds a GoLiveService, exposed publicly as rtmpDestinationRepository.
 */
package unnamed

class RtmpDestinationHolder(
    val rtmpDestinationRepository: GoLiveService
)
