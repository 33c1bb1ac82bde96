package unnamed

class SlideTransitionFlow(private val source: AsyncSource<List<VideoTransition>>) : AsyncSource<VideoTransition> {
    override suspend fun collect(collector: AsyncSink<VideoTransition>) {
        source.collect(object : AsyncSink<List<VideoTransition>> {
            override suspend fun emit(transitions: List<VideoTransition>) {
                // Throws NoSuchElementException if an emitted list holds no SLIDE transition,
                // ending the collection.
                val result = transitions.first { it.type == VideoTransition.TransitionType.SLIDE }
                collector.emit(result)
            }
        })
    }
}
