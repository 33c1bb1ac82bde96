/*
 * Turns a flow of transition lists into a flow of single transitions. For each list that upstream
 * emits, only its first EDGE_WIPE transition is passed to the downstream collector.
 */
package unnamed

class FirstMatchFlow(
    val upstream: Flow2<List<VideoTransition>>
) : Flow2<VideoTransition> {

  override suspend fun collect(collector: FlowCollector<VideoTransition>) {

    val firstMatchCollector = FirstMatchCollector(collector)

    upstream.collect(firstMatchCollector)
  }

  private class FirstMatchCollector(
      private val downstream: FlowCollector<VideoTransition>
  ) : FlowCollector<List<VideoTransition>> {

    override suspend fun emit(value: List<VideoTransition>) {

      // first throws NoSuchElementException on an empty list or on one with no EDGE_WIPE entry,
      // which ends the whole collection with that error.
      val firstMatch: VideoTransition = value.first { value: VideoTransition ->
        value.type == VideoTransition.TransitionType.EDGE_WIPE
      }

      downstream.emit(value = firstMatch)
    }
  }
}
