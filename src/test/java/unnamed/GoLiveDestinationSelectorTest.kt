package unnamed

import com.ralvalix.ce.common_ui.domain.model.golive.GoLivePlatform
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GoLiveDestinationSelectorTest {

    private val koin get() = GlobalContext.get()

    @Before
    fun absentPlatformRepositories() {
        // The YouTube, Vimeo, Twitch and Periscope destination repositories of the tree do not
        // compile yet (their API controllers are absent); the selector's holder needs one of each.
        loadKoinModules(module {
            single<DestinationRepository2> { unusedRepository() }
            single<ThumbnailGenerator> { unusedRepository() }
            single<UploadRetryPolicy> { unusedRepository() }
            single<UploadSource> { unusedRepository() }
        })
    }

    private inline fun <reified T> unusedRepository(): T = java.lang.reflect.Proxy.newProxyInstance(
        T::class.java.classLoader, arrayOf(T::class.java)
    ) { _, method, _ -> throw UnsupportedOperationException(method.name) } as T

    private fun saveRtmp(title: String): String = koin.get<GoLiveService>()
        .saveDestination(RtmpDestination(title = title, rtmpUrl = "rtmp://127.0.0.1/live", streamKey = title))
        .subscribeOn(Schedulers.io()).blockingGet()

    private fun selected(): List<String> = koin.get<GoLiveSettingsRepository2>().observeDestinations()
        .subscribeOn(Schedulers.io()).blockingGet().map { it.getValueText() }

    @Test
    fun choosingAStoredRtmpDestinationSavesItAsTheOnlySelection() {
        val studio = saveRtmp("Studio")
        val spare = saveRtmp("Spare")
        val selector = koin.get<GoLiveDestinationSelector>()

        selector.selectDestination(studio, GoLivePlatform.RTMP, false).subscribeOn(Schedulers.io()).blockingAwait()
        assertEquals(listOf(studio), selected())

        // Another destination replaces the saved one; choosing the saved one again keeps it in
        // single mode and removes it in multi-selection mode.
        selector.selectDestination(spare, GoLivePlatform.RTMP, true).subscribeOn(Schedulers.io()).blockingAwait()
        assertEquals(listOf(spare), selected())
        selector.selectDestination(spare, GoLivePlatform.RTMP, false).subscribeOn(Schedulers.io()).blockingAwait()
        assertEquals(listOf(spare), selected())
        selector.selectDestination(spare, GoLivePlatform.RTMP, true).subscribeOn(Schedulers.io()).blockingAwait()
        assertEquals(emptyList<String>(), selected())
    }

    @Test
    fun anIdTheListedPlatformDoesNotHoldFailsAndKeepsTheSelection() {
        val studio = saveRtmp("Studio")
        val selector = koin.get<GoLiveDestinationSelector>()
        selector.selectDestination(studio, GoLivePlatform.RTMP, false).subscribeOn(Schedulers.io()).blockingAwait()

        // A Facebook id is looked up among Facebook's destinations only.
        val error = selector.selectDestination(studio, GoLivePlatform.FACEBOOK, false)
            .subscribeOn(Schedulers.io()).blockingGet()
        assertEquals(NoSuchElementException::class.java, error?.javaClass)
        assertEquals(listOf(studio), selected())
    }
}
