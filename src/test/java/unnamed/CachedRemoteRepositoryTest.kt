package unnamed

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
 * The YouTube destination list as the app's graph builds it (DestinationRepository2 =
 * CachedRemoteRepository), loaded from the platform stand-in at the address the app's setting names.
 */
@RunWith(RobolectricTestRunner::class)
class CachedRemoteRepositoryTest {
    /**
     * On the fixed port, so the second test can start a replacement at the same address after
     * stopping this one.
     */
    private val standIn = PlatformApiStandIn().start(PlatformApiStandIn.PORT)
    /**
     * A getter, so each use reads the global context as it is at that moment.
     */
    private val koin get() = GlobalContext.get()

    @Before
    fun signIn() {
        AndroidKeyStoreStandIn.install()
        standIn.signIn("access-0", "refresh-0")
        koin.get<AuthConfigRepository>().saveAuthConfig(YoutubeAuthConfig("access-0", "refresh-0")).blockingAwait()
    }

    @After
    fun tearDown() = standIn.stop()

    /**
     * Waits up to 10 s for completion and returns every emission, so callers can check both the
     * leading Loading and the final result.
     */
    private fun load(repository: DestinationRepository2) =
        repository.getAll().test().awaitDone(10, TimeUnit.SECONDS).assertComplete().values()

    @Test
    fun activeAndUpcomingBroadcastsAreListedAndThenServedFromTheCache() {
        val stream = standIn.addStream("active")["id"] as String
        standIn.addBroadcast("On air", "live", stream)
        standIn.addBroadcast("Tonight", "created", "")
        // A completed broadcast, which the list is expected to leave out.
        standIn.addBroadcast("Last week", "complete", stream)
        val repository = koin.get<DestinationRepository2>()

        val values = load(repository)

        assertEquals(Resource.Loading, values.first())
        val listed = (values.last() as Resource.Success).data
        assertEquals(listOf("On air", "Tonight"), listed.map { it.title })
        // ready is true for the live broadcast bound to the active stream and false for the
        // created one, which has no stream.
        assertEquals(listOf(true, false), listed.map { it.ready })
        // A fresh cache is served as it is: a broadcast created since is not listed until the cache is cleared.
        standIn.addBroadcast("Tomorrow", "created", "")
        // One Success with the flag false and no Loading before it: the cached list is served
        // without a new remote load.
        assertEquals(listOf(Resource.Success(listed, false)), load(koin.get()))
        repository.clearCache().blockingAwait()
        assertEquals(listOf("On air", "Tonight", "Tomorrow"), (load(repository).last() as Resource.Success).data.map { it.title })
    }

    @Test
    fun aLoadThePlatformDoesNotAnswerEndsInAnErrorAndTheNextCallLoadsAgain() {
        standIn.addBroadcast("Tonight", "created", "")
        val repository = koin.get<DestinationRepository2>()
        // Stopped after the repository exists, so the load finds nothing listening on the port.
        standIn.stop()

        // An unreachable platform gives Loading and then the general remote error, with no
        // Success.
        assertEquals(listOf(Resource.Loading, Resource.Error(SealedStateTypes.Remote.General)), load(repository))

        val again = PlatformApiStandIn().start(PlatformApiStandIn.PORT)
        try {
            again.signIn("access-0", "refresh-0")
            again.addBroadcast("Tonight", "created", "")
            // The same repository loads again instead of keeping the error.
            assertEquals(listOf("Tonight"), (load(repository).last() as Resource.Success).data.map { it.title })
        } finally {
            again.stop()
        }
    }

    @Test
    fun aLoadLeftAfterItsFirstPageIsLoadedAgainWithoutRepeats() {
        val stream = standIn.addStream("active")["id"] as String
        standIn.addBroadcast("On air", "live", stream)
        standIn.addBroadcast("Tonight", "created", "")
        val repository = koin.get<DestinationRepository2>()

        // The list is left once the on-air page has arrived.
        repository.getAll().take(2).test().awaitDone(10, TimeUnit.SECONDS).assertValueCount(2)

        // Both broadcasts are listed once each, so the page from the load that was cut short is
        // not repeated.
        assertEquals(listOf("On air", "Tonight"), (load(repository).last() as Resource.Success).data.map { it.title })
    }
}
