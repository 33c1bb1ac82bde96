/*
 * Holds a GoLiveService, exposed under the name rtmpDestinationRepository.
 */
package unnamed

class RtmpRepositoryHolder(val rtmpDestinationRepository: GoLiveService)
