/*
 * A sealed set of two session kinds, record and stream, each carrying its duration in seconds.
 */
package unnamed

sealed class SessionDuration(durationSec: Long) {
    data class Record(val durationSec: Long) : SessionDuration(durationSec)
    data class Stream(val durationSec: Long) : SessionDuration(durationSec)
}
