/*
 * Plain holder that exposes one DestinationRepository2 through a read-only property and has no
 * behaviour.
 */
package unnamed

class YoutubeDestinationHolder(val youtubeDestinationRepository: DestinationRepository2)
