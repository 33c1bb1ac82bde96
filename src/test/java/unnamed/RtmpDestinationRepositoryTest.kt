/*
 * Exercises the custom RTMP destination store over the real Room stream DAO, reached through
 * DestinationRepositoryDelegate as a GoLiveService. Each call is subscribed on the io scheduler
 * and blocked on, so the database work runs off the test thread. The test saves two rows, reads
 * one back, checks list order, overwrites one by id and removes the other.
 */
package unnamed

import com.ralvalix.ce.golive.data.common.db.GoLiveDatabase
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class RtmpDestinationRepositoryTest {

    @Test
    fun customRtmpDestinationsAreSavedListedAndRemoved() {
        val dao = GoLiveDatabase.getInstance(RuntimeEnvironment.getApplication()).streamDao()
        val service: GoLiveService = DestinationRepositoryDelegate(RtmpDestinationRepository(dao, FeedItemMapper(), VideoSourceMapper()))

        // Saving without an id returns the newly assigned id, which the later lookups use.
        val first = service.saveDestination(RtmpDestination(title = "Studio", rtmpUrl = "rtmp://127.0.0.1/live", streamKey = "k1"))
            .subscribeOn(Schedulers.io()).blockingGet()
        val second = service.saveDestination(RtmpDestination(title = "Backup", rtmpUrl = "rtmp://127.0.0.1/alt", streamKey = "k2"))
            .subscribeOn(Schedulers.io()).blockingGet()

        assertEquals(RtmpDestination(first, "Studio", "rtmp://127.0.0.1/live", "k1"),
            service.getDestinationById(first).subscribeOn(Schedulers.io()).blockingGet())
        // Newest first.
        assertEquals(listOf(second, first), service.fetchDestinations().subscribeOn(Schedulers.io()).blockingGet().map { it.id }.take(2))

        // Saving with an existing id replaces that row.
        service.saveDestination(RtmpDestination(first, "Studio 2", "rtmp://127.0.0.1/live", "k3")).subscribeOn(Schedulers.io()).blockingGet()
        assertEquals("Studio 2", service.getDestinationById(first).subscribeOn(Schedulers.io()).blockingGet().getLabel())

        service.remove(second).subscribeOn(Schedulers.io()).blockingAwait()
        val left = service.getAll().subscribeOn(Schedulers.io()).blockingGet().map { it.getValueText() }
        // Checking membership of both saved ids in getAll's value texts shows that the removal
        // dropped only the second row.
        assertEquals(listOf(true, false), listOf(first in left, second in left))
    }
}
