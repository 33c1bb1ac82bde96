package com.ralvalix.ce.golive.presentation.stream

import analytics.AnalyticsStandIn
import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.facebook.FacebookSdk
import com.mixpanel.android.mpmetrics.MixpanelAPI
import com.ralvalix.ce.MulticamMixer
import com.ralvalix.ce.common_ui.domain.model.golive.GoLivePlatform
import com.ralvalix.ce.common_ui.presentation.navigation.PersistentNavHostFragment
import com.ralvalix.ce.ui.main.MainActivity
import com.ralvalix.multicam.R
import io.reactivex.schedulers.Schedulers
import java.net.ServerSocket
import keystore.AndroidKeyStoreStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testenv.awaitUntil
import testenv.meetCameraRequirements
import testenv.serveDiscoveryService
import unnamed.AppSettingsRepository
import unnamed.AuthConfigRepository
import unnamed.GoLiveService
import unnamed.GoLiveSettingsRepository2
import unnamed.GoLiveSettingsService
import unnamed.ProductionAction
import unnamed.RtmpDestination
import unnamed.StreamViewState
import unnamed.YoutubeAuthConfig
import unnamed.toStringRes

internal fun RecyclerView.clickItem(position: Int, view: (RecyclerView.ViewHolder) -> View = { it.itemView }) {
    awaitUntil { (adapter?.itemCount ?: 0) > position }
    awaitUntil {
        // The row may be off screen: scroll to it and lay the list out.
        scrollToPosition(position)
        measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
        layout(left, top, right, bottom)
        findViewHolderForAdapterPosition(position) != null
    }
    view(findViewHolderForAdapterPosition(position)!!).performClick()
}

/**
 * The go-live stream screen from the start: MainActivity routes the command that opens it, the
 * user picks the RTMP platform and a destination, and its go-live button streams there; an RTMP
 * server that doesn't answer stops the stream with the app's message.
 */
@RunWith(RobolectricTestRunner::class)
class StreamFragmentTest {

    private val koin get() = GlobalContext.get()

    /** From the start: the stream screen, with a saved RTMP destination at [url] (its id returned beside the screen). */
    private fun openStreamScreen(url: String): Pair<StreamFragment, String> {
        AndroidKeyStoreStandIn.install()
        FacebookSdk.setApplicationId("0")
        FacebookSdk.setClientToken("0")
        meetCameraRequirements()
        serveDiscoveryService()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val id = koin.get<GoLiveService>()
            .saveDestination(RtmpDestination(title = "Studio", rtmpUrl = url, streamKey = "secret"))
            .subscribeOn(Schedulers.io()).blockingGet()
        koin.get<GoLiveSettingsService>().setSelectedDestinations(emptyList()).subscribeOn(Schedulers.io()).blockingAwait()

        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        awaitUntil { activity.viewModel.noInputsEvent.value != null }
        assertTrue(activity.navigationEventHandler.handleEvent(ProductionAction.ProductionCommand.ShowPreview))
        val host = activity.supportFragmentManager.findFragmentById(R.id.rootContainer) as PersistentNavHostFragment
        awaitUntil { host.childFragmentManager.fragments.any { it is StreamFragment && it.isResumed } }
        return host.childFragmentManager.fragments.first { it is StreamFragment } as StreamFragment to id
    }

    /** From the start: the stream screen, the RTMP platform, a saved destination at [url] picked; its go-live button pressed. */
    private fun goLiveTo(url: String): MainActivity {
        val (screen, id) = openStreamScreen(url)
        val binding = screen.binding

        binding.goLivePlatformList.clickItem(GoLivePlatform.RTMP.ordinal)
        awaitUntil { screen.viewModel.viewState.value!!.destinations.any { it.id == id } }
        val position = screen.viewModel.viewState.value!!.destinations.indexOfFirst { it.id == id }
        binding.platformsList.clickItem(position)
        awaitUntil { binding.goLiveButton.isEnabled }
        assertEquals("Studio", screen.viewModel.viewState.value!!.destinations.single { it.selected }.title)

        binding.goLiveButton.performClick()
        return screen.requireActivity() as MainActivity
    }

    /**
     * The go-live settings re-emit while a platform's destinations load, each time with the screen's
     * state as it was before the load arrived: the RTMP list and YouTube's error (a sign-in made with
     * another app id) stay on the screen whichever lands first.
     */
    @Test
    fun settingsReEmittedWhileDestinationsLoadKeepTheListAndTheError() {
        AndroidKeyStoreStandIn.install()
        koin.get<AuthConfigRepository>().saveAuthConfig(YoutubeAuthConfig(accessToken = "token", useVimeoAppId = true))
            .subscribeOn(Schedulers.io()).blockingAwait()
        val (screen, id) = openStreamScreen("rtmp://127.0.0.1/live")
        val settings = koin.get<GoLiveSettingsRepository2>()
        val shown = listOf<Pair<GoLivePlatform, (StreamViewState) -> Boolean>>(
            GoLivePlatform.RTMP to { state -> state.destinations.any { it.id == id } },
            GoLivePlatform.YOUTUBE to { it.destinationError })
        for ((platform, loaded) in shown) {
            screen.binding.goLivePlatformList.clickItem(platform.ordinal)
            awaitUntil {
                loaded(screen.viewModel.viewState.value!!) || run {
                    // The load gets time to arrive; the settings then re-emit before the main looper delivers it.
                    Thread.sleep(50)
                    settings.setAutoRecordBackup(true).blockingAwait()
                    false
                }
            }
        }
    }

    @Test
    fun anUnreachableRtmpServerStopsTheStreamWithTheAppsMessage() {
        val port = ServerSocket(0).use { it.localPort }
        val activity = goLiveTo("rtmp://127.0.0.1:$port/live")
        // The engine's connection error stops the stream, and the user is told why.
        val notifications = shadowOf(activity.getSystemService(NotificationManager::class.java)!!)
        val title = activity.getString(R.string.error_streaming_failed)
        awaitUntil { notifications.allNotifications.any { it.extras.getString(Notification.EXTRA_TITLE) == title } }
        val shown = notifications.allNotifications.first { it.extras.getString(Notification.EXTRA_TITLE) == title }
        assertEquals(activity.getString(R.string.error_unable_to_connect_to_rtmp), shown.extras.getString(Notification.EXTRA_TEXT))
        awaitUntil { !koin.get<MulticamMixer>().isStreaming() }
    }

    @Test
    fun theGoLiveButtonStreamsToTheChosenRtmpDestination() {
        AndroidKeyStoreStandIn.install()
        val mixer = koin.get<MulticamMixer>()
        // The user allowed analytics (the analytics dialog's choice); the stand-in receives the events.
        koin.get<AppSettingsRepository>().setShouldSendAnalytics(true).blockingAwait()
        val analyticsService = AnalyticsStandIn().start(AnalyticsStandIn.PORT)
        try { ServerSocket(0).use { rtmpHost ->
            rtmpHost.soTimeout = 10_000
            val activity = goLiveTo("rtmp://127.0.0.1:${rtmpHost.localPort}/live")
            rtmpHost.accept().close()
            awaitUntil { mixer.isStreaming() }

            // The service's analytics reporter sends "Stream Started" with the destination type and quality. Events that
            // earlier tests' SDK instances still queue (their apps never end here) may reach the stand-in first.
            awaitUntil {
                MixpanelAPI.getInstance(activity, "YOUR_MIXPANEL_TOKEN", false).flush()
                analyticsService.propertiesOf("Stream Started", "Destination Type", "CustomRTMP") != null
            }
            val sent = analyticsService.propertiesOf("Stream Started", "Destination Type", "CustomRTMP")!!
            assertEquals(activity.getString(koin.get<GoLiveSettingsService>().getStreamQuality().subscribeOn(Schedulers.io()).blockingGet().toStringRes()), sent["Quality"])
            mixer.stopStream()
        } } finally { analyticsService.stop() }
    }
}
