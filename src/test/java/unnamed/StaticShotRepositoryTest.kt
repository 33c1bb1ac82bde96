/*
 * Checks adding, moving and deleting static shots through StaticShotRepository, over the
 * transition DAO of a database opened by CommonDatabaseProvider in a bare Koin app. Every call is
 * moved onto the io scheduler with onIo and blocked on. The per-camera observer is checked with
 * awaitLast, because its list updates arrive asynchronously.
 */
package unnamed

import com.bridalio.utils.NormalizedRect
import com.ralvalix.ce.common_ui.data.source.db.CommonDatabase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.annotation.KoinInternal
import org.koin.core.parameter.emptyParametersHolder
import org.koin.dsl.koinApplication
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class StaticShotRepositoryTest {

    @OptIn(KoinInternal::class)
    private fun open(): CommonDatabase {
        val koin = koinApplication { androidContext(RuntimeEnvironment.getApplication()) }.koin
        // The provider is called directly with the root scope, which carries the application set
        // as androidContext, and with no parameters.
        return CommonDatabaseProvider(koin.scopeRegistry.rootScope, emptyParametersHolder())
    }

    @Test
    fun aStaticShotIsAddedMovedAndDeleted() {
        // Room refuses the main thread; the app runs these on the io scheduler too.
        val repository: StaticShotDataSource =
            StaticShotRepository(open().transitionDao(), SourceToRectMapper(), NormalizedRectMapper())
        val shots = repository.observeStaticShots("CAM-1").onIo().test()

        val id = repository.addStaticShot(MevoPositionRequest(0, "CAM-1", NormalizedRect(0.25f, 0.25f, 0.5f, 0.5f))).onIo().blockingGet()
        // A positive id is needed for the later update, lookup and delete to target this row.
        assertTrue(id > 0)
        // This is a shot for another camera, which must never appear in CAM-1's observed list.
        repository.addStaticShot(MevoPositionRequest(0, "CAM-2", NormalizedRect(0f, 0f, 1f, 1f))).onIo().blockingGet()

        val moved = MevoPositionRequest(id, "CAM-1", NormalizedRect(0.5f, 0.25f, 0.25f, 0.5f))
        repository.updateStaticShot(moved).onIo().blockingAwait()
        // The index operator reads the row back by id, with the moved rectangle.
        assertEquals(moved, repository[id].onIo().blockingGet())
        // Only this camera's shots are observed.
        awaitLast(shots, listOf(moved))

        repository.deleteById(id).onIo().blockingAwait()
        awaitLast(shots, emptyList())
    }

    /**
     * Polls every 20 ms for up to 60 seconds until the latest emission equals expected, then
     * asserts. On timeout the failure shows the last list that was seen.
     */
    private fun awaitLast(shots: io.reactivex.observers.TestObserver<List<MevoPositionRequest>>, expected: List<MevoPositionRequest>) {
        val deadline = System.currentTimeMillis() + 60_000
        while (shots.values().lastOrNull() != expected && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
        }
        assertEquals(expected, shots.values().lastOrNull())
    }
}
