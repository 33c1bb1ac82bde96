package unnamed

import com.ralvalix.ce.MediaSourceStatistics
import io.reactivex.Observable

/**
 * The latest statistics of each camera input in the mixer.
 */
interface SourceRepository {

    fun getAll(): Observable<List<MediaSourceStatistics>>

    /** Forgets the statistics of the input with this key (the camera's serial number). */
    fun clearInput(value: String)
}
