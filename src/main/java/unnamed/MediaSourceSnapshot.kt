/*
 * Snapshot holding a status text and event strings, both empty by default.
 */
package unnamed

import com.ralvalix.ce.MediaSourceStatistics

class MediaSourceSnapshot(
  statistics: MediaSourceStatistics,
  val status: String = "",
  val events: List<String> = listOf(),
)
