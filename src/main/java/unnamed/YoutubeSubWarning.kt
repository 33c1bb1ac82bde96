/*
 * Plain data holder for a warning's date string, integer type and info URL.
 */
package unnamed

data class YoutubeSubWarning (
  val date: String,
  val type: Int,
  val infoUrl: String
)
