package unnamed

class SectionUpdater(val section: Visibility) : (YoutubeDestination) -> YoutubeDestination {
    /**
     * Returns a copy of the destination with visibility replaced.
     */
    override fun invoke(it: YoutubeDestination): YoutubeDestination = it.copy(visibility = this.section)
}
