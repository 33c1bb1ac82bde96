/*
 * Runs PreparedDestinationRepository in its own Koin application, built by EmptyServiceFactory,
 * and steps through empty, stored and cleared states.
 */
package unnamed

import com.ralvalix.ce.common_ui.domain.model.golive.GoLivePlatform
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.dsl.koinApplication
import org.koin.dsl.module

class PreparedDestinationRepositoryTest {

    @Test
    fun thePreparedDestinationIsKeptUntilCleared() {
        val koin = koinApplication {
            modules(module { single<PreparedDestinationRepository> { EmptyServiceFactory(this, it) } })
        }.koin
        val repository = koin.get<PreparedDestinationRepository>()
        val destination = PreparedStreamDestination("7", "rtmp://127.0.0.1:1935/live", "key", GoLivePlatform.RTMP)

        // Nothing prepared yet: an error result, not a failed Single.
        assertTrue(repository.get().blockingGet() is Resource.Error)

        repository.store(destination).blockingAwait()
        // After store, get yields Success holding an equal destination.
        assertEquals(destination, (repository.get().blockingGet() as Resource.Success).data)

        repository.clear().blockingAwait()
        // clear returns get to the same Error result as the empty start.
        assertTrue(repository.get().blockingGet() is Resource.Error)
    }
}
