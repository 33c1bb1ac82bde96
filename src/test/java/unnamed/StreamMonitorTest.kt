/*
 * Checks how MuxerFactory, the stream monitor, moves a YouTube broadcast held by a local platform
 * API service, and what it reports. Before each test, the computation scheduler hook returns a
 * TestScheduler, the key store is installed, and the service and the auth repository are given the
 * same tokens. After each test, the monitor is stopped and the scheduler hooks and the service are
 * reset. monitor stores the prepared destination, subscribes to the results and starts the
 * monitor. Each poll runs only when a test advances the clock by 15 seconds.
 */
package unnamed

import com.ralvalix.ce.common_ui.domain.model.golive.GoLivePlatform
import io.reactivex.observers.TestObserver
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import keystore.AndroidKeyStoreStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import platforms.PlatformApiStandIn
import java.util.concurrent.TimeUnit

/**
 * The stream monitor as the app's graph builds it (MuxerFactory), polling a YouTube broadcast on the
 * platform stand-in at the address the app's setting names. The polls' clock is a test scheduler.
 */
@RunWith(RobolectricTestRunner::class)
class StreamMonitorTest {
    /**
     * Started when the test object is built; JUnit builds one per test, and tearDown stops it.
     */
    private val standIn = PlatformApiStandIn().start(PlatformApiStandIn.PORT)
    private val clock = TestScheduler()
    /**
     * Written as a getter, so each access reads the current global Koin context.
     */
    private val koin get() = GlobalContext.get()

    @Before
    fun signIn() {
        // Set before the monitor starts, so its timers run on the virtual clock instead of real
        // time.
        RxJavaPlugins.setComputationSchedulerHandler { clock }
        AndroidKeyStoreStandIn.install()
        standIn.signIn("access-0", "refresh-0")
        koin.get<AuthConfigRepository>().saveAuthConfig(YoutubeAuthConfig("access-0", "refresh-0")).blockingAwait()
    }

    @After
    fun tearDown() {
        koin.get<MuxerFactory>().stop()
        RxJavaPlugins.reset()
        standIn.stop()
    }

    private fun monitor(broadcastId: String): TestObserver<StreamMonitorResult> {
        // The destination is stored before start, so the first poll already finds the broadcast it
        // should follow.
        koin.get<PreparedDestinationRepository>()
            .store(PreparedStreamDestination(broadcastId, "rtmp://127.0.0.1/live2", "key", GoLivePlatform.YOUTUBE)).blockingAwait()
        val monitor = koin.get<MuxerFactory>()
        val results = monitor.observeResults().test()
        monitor.start()
        return results
    }

    /**
     * Each call moves virtual time 15 seconds and runs the monitor's timed work that falls due in
     * that span.
     */
    private fun poll() = clock.advanceTimeBy(15, TimeUnit.SECONDS)

    /**
     * Reads status.lifeCycleStatus from the service's stored broadcast map.
     */
    private fun lifeCycleStatus(id: String) = (standIn.broadcast(id)["status"] as Map<*, *>)["lifeCycleStatus"]

    @Test
    fun aReadyBroadcastWhoseStreamReceivesDataIsMovedToLive() {
        val stream = standIn.addStream("active")["id"] as String
        val id = standIn.addBroadcast("Evening show", "ready", stream)["id"] as String
        val results = monitor(id)

        poll()

        assertEquals("live", lifeCycleStatus(id))
        // A successful transition yields one result that carries only the platform.
        results.assertValues(StreamMonitorResult(GoLivePlatform.YOUTUBE))
    }

    @Test
    fun withMonitoringOnTheBroadcastGoesThroughTestingOnePollAtATime() {
        val stream = standIn.addStream("active")["id"] as String
        val broadcast = standIn.addBroadcast("Evening show", "ready", stream)
        @Suppress("UNCHECKED_CAST")
        (broadcast["contentDetails"] as MutableMap<String, Any>)["monitorStream"] = mapOf("enableMonitorStream" to true)
        val id = broadcast["id"] as String
        monitor(id)

        poll()
        assertEquals("testing", lifeCycleStatus(id))
        poll()
        assertEquals("live", lifeCycleStatus(id))
    }

    @Test
    fun aBroadcastThatIsNotLiveWaitsWhileItsStreamReceivesNoData() {
        val stream = standIn.addStream("ready")["id"] as String
        val id = standIn.addBroadcast("Evening show", "ready", stream)["id"] as String
        val results = monitor(id)

        poll()

        // The stream is still only ready, so the broadcast is left ready and the single result
        // carries just the platform.
        assertEquals("ready", lifeCycleStatus(id))
        results.assertValues(StreamMonitorResult(GoLivePlatform.YOUTUBE))
    }

    @Test
    fun aRevokedBroadcastIsReportedAsCancelledAndAMissingOneAsEmpty() {
        val stream = standIn.addStream("active")["id"] as String
        val revoked = standIn.addBroadcast("Evening show", "revoked", stream)["id"] as String
        monitor(revoked).also { poll() }.assertValues(StreamMonitorResult(GoLivePlatform.YOUTUBE, SealedItemState.Cancelled))
        // Stopped between the two cases, so that the second monitor starts on its own and does not
        // poll alongside the first.
        koin.get<MuxerFactory>().stop()

        // An id the service does not know yields the Empty state.
        monitor("no-such-broadcast").also { poll() }.assertValues(StreamMonitorResult(GoLivePlatform.YOUTUBE, SealedItemState.Empty))
    }
}
