/*
 * Serves a changelog over local HTTP with FirmwareCdnStandIn and publishes its address through
 * RemoteConfigStandIn. It then builds NetworkClient and FirmwareChangelogViewModel, and waits
 * until the view state carries the text. Both servers start when the test class is constructed and
 * are stopped after each test.
 */
package com.ralvalix.ce.common_ui.presentation.update_fw

import com.bridalio.mevo.net.OkHttpClients
import unnamed.FirmwareChangelogViewState
import fwcdn.FirmwareCdnStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import remoteconfig.RemoteConfigStandIn
import unnamed.ApplicationRemoteConfig
import unnamed.NetworkClient
import unnamed.RemoteConfigRepository
import testenv.awaitValue

@RunWith(RobolectricTestRunner::class)
class FirmwareChangelogViewModelTest {

    /**
     * Port 0 picks a free port, and baseUrl gives the address that goes into the config value.
     */
    private val cdn = FirmwareCdnStandIn().start(0)
    /**
     * Unlike the CDN, this service is started on the fixed PORT.
     */
    private val service = RemoteConfigStandIn().start(RemoteConfigStandIn.PORT)

    @After
    fun stop() {
        cdn.stop()
        service.stop()
    }

    @Test
    fun changelogIsFetchedFromTheConfiguredAddressAndShownWithTheVersions() {
        cdn.images["/changelog"] = "1.3.0: faster start".toByteArray()
        service.values[NetworkClient.CHANGELOG_URL] = "${cdn.baseUrl}/changelog"
        val config: ApplicationRemoteConfig = RemoteConfigRepository()
        // setInit comes before the fetch, and awaitValue then keeps refreshing until the fetched
        // URL can be read.
        config.setInit()
        config.fetchAndActivate()
        awaitValue("${cdn.baseUrl}/changelog") { config.refresh(); config.getString(NetworkClient.CHANGELOG_URL) }

        // As the graph builds the client: the shared OkHttp settings, the context and the remote config.
        val client = NetworkClient(OkHttpClients.base().newBuilder().build(), RuntimeEnvironment.getApplication(), config)
        val viewModel = FirmwareChangelogViewModel("AB002X0001", "1.2.0", "1.3.0", false, client)

        // The changelog arrives asynchronously, so the text is polled until it appears.
        val state = awaitValue("1.3.0: faster start") { viewModel.viewState.value!!.changelogText }
        assertEquals("1.3.0: faster start", state)
        // The state holds the current version, the new version and the fetched text.
        assertEquals(FirmwareChangelogViewState("1.2.0", "1.3.0", "1.3.0: faster start"), viewModel.viewState.value)
    }
}
