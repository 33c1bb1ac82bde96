/*
 * Drives whole go-live flows through MainActivity against the PlatformApiStandIn server and checks
 * both what the app hands the mixer and what the server recorded. Each test registers tokens with
 * standIn.signIn and saves the same tokens in AuthConfigRepository, and some also store a local
 * destination. goLive then walks from the production screen to the stream screen, the platform
 * row, the first destination and the go-live button. streamingTo reads the URL and key the mixer
 * was given through its Robolectric shadow, while part digs nested maps out of the server's
 * records. setUp must run before any activity is built, and tearDown stops the stream before the
 * server.
 */
package com.ralvalix.ce.golive.presentation.stream

import android.Manifest
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import com.google.android.material.switchmaterial.SwitchMaterial
import com.ralvalix.ce.ui.production.ProductionFragment
import com.ralvalix.ce.ui.production.StreamEndedDialog
import com.ralvalix.ce.common_ui.presentation.model.ProductionBottomTab
import org.robolectric.shadows.ShadowDialog
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.facebook.FacebookSdk
import com.ralvalix.ce.MulticamMixer
import com.ralvalix.ce.common_ui.domain.model.golive.GoLivePlatform
import com.ralvalix.ce.common_ui.presentation.navigation.PersistentNavHostFragment
import com.ralvalix.ce.ui.main.MainActivity
import com.ralvalix.multicam.R
import io.reactivex.schedulers.Schedulers
import keystore.AndroidKeyStoreStandIn
import nativelib.ShadowMulticamMixer
import org.junit.Before
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadow.api.Shadow
import platforms.PlatformApiStandIn
import testenv.awaitUntil
import testenv.meetCameraRequirements
import testenv.serveDiscoveryService
import unnamed.AuthConfigRepository
import unnamed.DestinationRepository2
import unnamed.LiveBroadcast
import unnamed.PreparedDestinationRepository
import unnamed.Resource
import unnamed.Visibility
import unnamed.YoutubeAuthConfig
import unnamed.ThumbnailGenerator
import unnamed.TwitchAuthConfig
import unnamed.VideoPrivacy
import unnamed.VimeoAuthConfig
import unnamed.VimeoDestination

/**
 * Going live to Twitch and Vimeo from the stream screen, with the app on the test network
 * (res/values-mcc001), where its Twitch and Vimeo clients reach the platform stand-in; a YouTube
 * broadcast ended on the platform stops the stream, and the stream-ended dialog shows.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "mcc001")
class PlatformGoLiveTest {

    private val koin get() = GlobalContext.get()
    /**
     * The server starts when the test instance is built. JUnit makes one instance per test, and
     * tearDown stops the server so the next test can bind the same fixed port.
     */
    private val standIn = PlatformApiStandIn().start(PlatformApiStandIn.PORT)
    /**
     * Set in setUp from Koin, this is the same instance the app streams with, so its shadow shows
     * what the app sent.
     */
    private lateinit var mixer: MulticamMixer

    @Before
    fun setUp() {
        AndroidKeyStoreStandIn.install()
        // The Facebook SDK is given an application id and client token before the app starts.
        FacebookSdk.setApplicationId("0")
        FacebookSdk.setClientToken("0")
        meetCameraRequirements()
        serveDiscoveryService()
        // The permission is granted on the application's shadow, so the permission check passes
        // without a prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // Taken from Koin, so the mixer is the app's own instance.
        mixer = koin.get<MulticamMixer>()
    }

    @After
    fun tearDown() {
        // Stops any stream still running so it does not carry into the next test, and does so
        // before the server goes away.
        mixer.stopStream()
        standIn.stop()
    }

    /** Opens the stream screen, picks the platform and its first destination, and goes live. */
    private fun goLive(platform: GoLivePlatform): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // noInputsEvent getting a value is taken as the sign that the main screen has finished
        // starting.
        awaitUntil { activity.viewModel.noInputsEvent.value != null }
        production(activity).binding.goLiveNamedButton.performClick()
        val host = activity.supportFragmentManager.findFragmentById(R.id.rootContainer) as PersistentNavHostFragment
        awaitUntil { host.childFragmentManager.fragments.any { it is StreamFragment && it.isResumed } }
        val screen = host.childFragmentManager.fragments.first { it is StreamFragment } as StreamFragment
        // Platform rows are in GoLivePlatform order, so the enum's ordinal is the row position.
        screen.binding.goLivePlatformList.clickItem(platform.ordinal)
        awaitUntil { screen.viewModel.viewState.value!!.destinations.isNotEmpty() }
        // Row 0 is the first destination the platform lists.
        screen.binding.platformsList.clickItem(0)
        // Waits until a destination is selected and the go-live button is enabled.
        awaitUntil { screen.binding.goLiveButton.isEnabled }
        screen.binding.goLiveButton.performClick()
        return activity
    }

    /** The production screen, reached through the production tab as the app's bottom bar does. */
    private fun production(activity: MainActivity): ProductionFragment {
        // Selecting the production tab through the navigation handler brings ProductionFragment
        // back to the front.
        activity.navigationEventHandler.handleEvent(unnamed.ProductionAction.ProductionCommand.SelectProductionTab(ProductionBottomTab.NONE))
        val host = activity.supportFragmentManager.findFragmentById(R.id.rootContainer) as PersistentNavHostFragment
        // The safe cast keeps the wait going while another fragment is still the primary one.
        awaitUntil { (host.childFragmentManager.primaryNavigationFragment as? ProductionFragment)?.isResumed == true }
        return host.childFragmentManager.primaryNavigationFragment as ProductionFragment
    }

    /**
     * Returns the URL and key the app passed to the mixer, read from ShadowMulticamMixer.
     */
    private fun streamingTo() = (Shadow.extract<Any>(mixer) as ShadowMulticamMixer).streamingConfig()

    @Test
    fun goingLiveToTwitchStreamsWithTheChannelsKeyToTheIngest() {
        standIn.signIn("t-access", "t-refresh")
        // The app now holds the same tokens the server accepts.
        koin.get<AuthConfigRepository>().saveAuthConfig(TwitchAuthConfig("t-access", "t-refresh")).subscribeOn(Schedulers.io()).blockingAwait()
        // The tokens are expired now, so the app's first Twitch call must refresh them.
        standIn.expireAccessTokens()

        goLive(GoLivePlatform.TWITCH)
        awaitUntil { mixer.isStreaming() }
        // Exactly one refresh is expected: the token is refreshed once, not once per call.
        assertEquals(1, standIn.refreshCalls())
        assertEquals(standIn.twitchIngest(), streamingTo().url)
        // The expected channel key is "live_" followed by the absolute hashCode of "t-refresh",
        // the refresh token signed in with.
        assertEquals("live_" + Math.abs("t-refresh".hashCode()), streamingTo().key)
    }

    @Test
    fun loggingOutOfTwitchEmptiesTheListAndDisablesGoLive() {
        standIn.signIn("t-access", "t-refresh")
        koin.get<AuthConfigRepository>().saveAuthConfig(TwitchAuthConfig("t-access", "t-refresh")).subscribeOn(Schedulers.io()).blockingAwait()
        // These are the same steps as goLive up to an enabled button, but the button is never
        // pressed.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        awaitUntil { activity.viewModel.noInputsEvent.value != null }
        production(activity).binding.goLiveNamedButton.performClick()
        val host = activity.supportFragmentManager.findFragmentById(R.id.rootContainer) as PersistentNavHostFragment
        awaitUntil { host.childFragmentManager.fragments.any { it is StreamFragment && it.isResumed } }
        val screen = host.childFragmentManager.fragments.first { it is StreamFragment } as StreamFragment
        screen.binding.goLivePlatformList.clickItem(GoLivePlatform.TWITCH.ordinal)
        awaitUntil { screen.viewModel.viewState.value!!.destinations.isNotEmpty() }
        screen.binding.platformsList.clickItem(0)
        awaitUntil { screen.binding.goLiveButton.isEnabled }

        // Logging out must clear the list, and with no destination left the button turns off.
        screen.binding.logoutButton.performClick()
        awaitUntil { screen.viewModel.viewState.value!!.destinations.isEmpty() }
        awaitUntil(5) { !screen.binding.goLiveButton.isEnabled }
    }

    @Test
    fun goingLiveToANewVimeoEventCreatesItAndStreamsOnceReady() {
        // Vimeo is given no refresh token.
        standIn.signIn("v-access", "")
        koin.get<AuthConfigRepository>().saveAuthConfig(VimeoAuthConfig("v-access")).subscribeOn(Schedulers.io()).blockingAwait()
        // The destination is stored on the phone with id "-1", an id the server has no video for,
        // so going live must create the video.
        koin.get<ThumbnailGenerator>().insert(VimeoDestination("-1", "Sunday service", privacy = VideoPrivacy.ANYONE)).blockingAwait()

        goLive(GoLivePlatform.VIMEO)
        awaitUntil { mixer.isStreaming() }
        // The stream key without its "vk-" prefix is the video's id on the server.
        val video = standIn.video(streamingTo().key.removePrefix("vk-"))
        assertEquals("Sunday service", video["name"])
        // Privacy ANYONE is sent as view "anybody".
        assertEquals(mapOf("view" to "anybody"), video["privacy"])
        // The mixer streams to the live link the server made for the video.
        assertEquals((video["live"] as Map<*, *>)["link"], streamingTo().url)
        // The status changes after the stream starts, so it is polled.
        awaitUntil { (video["live"] as Map<*, *>)["status"] == "streaming" }
        // The destination made on the phone is listed once.
        assertEquals(1, koin.get<ThumbnailGenerator>().loadAll().blockingGet().size)
    }

    /**
     * Reads a nested object from a server record; a null map or a missing key throws and fails the
     * test.
     */
    @Suppress("UNCHECKED_CAST")
    private fun part(map: Map<String, Any>?, name: String) = map!![name] as Map<String, Any>

    @Test
    fun aBroadcastEndedOnYoutubeStopsTheStreamAndTheStreamEndedDialogShows() {
        standIn.signIn("y-access", "y-refresh")
        koin.get<AuthConfigRepository>().saveAuthConfig(YoutubeAuthConfig("y-access", "y-refresh")).subscribeOn(Schedulers.io()).blockingAwait()
        // A broadcast that exists only on the phone, with id "-1", for the app to create on the
        // server.
        koin.get<DestinationRepository2>().addDestinationFirst(LiveBroadcast("-1", "Sunday service", Visibility.PUBLIC)).blockingAwait()

        val activity = goLive(GoLivePlatform.YOUTUBE)
        awaitUntil { mixer.isStreaming() }
        // Leaves the stream screen for the production screen while the stream keeps running.
        production(activity)
        // The prepared destination's id is the broadcast's id on the server.
        val prepared = (koin.get<PreparedDestinationRepository>().get().blockingGet() as Resource.Success).data
        // Back on the production screen, the channel's owner ends the broadcast on YouTube: the stream monitor's next poll finds it complete.
        (part(standIn.broadcast(prepared.id), "status") as MutableMap<String, Any>)["lifeCycleStatus"] = "complete"
        awaitUntil { !mixer.isStreaming() }
        val host = activity.supportFragmentManager.findFragmentById(R.id.rootContainer) as PersistentNavHostFragment
        // The dialog is looked for among the nav host's child fragments and must be on screen.
        awaitUntil { host.childFragmentManager.fragments.any { it is StreamEndedDialog && it.dialog?.isShowing == true } }
    }

    @Test
    fun goingLiveToANewYoutubeBroadcastRefreshesTheTokenOnceTheMonitorTakesItLiveAndStopEndsIt() {
        standIn.signIn("y-access", "y-refresh")
        koin.get<AuthConfigRepository>().saveAuthConfig(YoutubeAuthConfig("y-access", "y-refresh")).subscribeOn(Schedulers.io()).blockingAwait()
        // The tokens are expired before going live, so creating the broadcast needs one refresh.
        standIn.expireAccessTokens()
        koin.get<DestinationRepository2>().addDestinationFirst(LiveBroadcast("-1", "Sunday service", Visibility.PUBLIC)).blockingAwait()

        val activity = goLive(GoLivePlatform.YOUTUBE)
        awaitUntil { mixer.isStreaming() }
        assertEquals(1, standIn.refreshCalls())
        val prepared = (koin.get<PreparedDestinationRepository>().get().blockingGet() as Resource.Success).data
        val broadcast = standIn.broadcast(prepared.id)
        assertEquals("Sunday service", part(broadcast, "snippet")["title"])
        // The broadcast names its bound stream, and the mixer must stream to that stream's
        // ingestion address.
        val stream = standIn.stream(part(broadcast, "contentDetails")["boundStreamId"] as String)
        assertEquals(part(part(stream, "cdn"), "ingestionInfo")["ingestionAddress"], streamingTo().url)
        // The app's monitor moves the broadcast to live some time after streaming starts.
        awaitUntil { part(broadcast, "status")["lifeCycleStatus"] == "live" }

        // Pressing the go-live button while live opens a confirmation dialog.
        production(activity).binding.goLiveNamedButton.performClick()
        awaitUntil { ShadowDialog.getLatestDialog() is AlertDialog }
        val confirm = ShadowDialog.getLatestDialog() as AlertDialog
        // The toggle is checked so that stopping also completes the broadcast on YouTube.
        confirm.findViewById<SwitchMaterial>(R.id.completeYoutubeToggle)!!.isChecked = true
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The broadcast must end and the stream must stop.
        awaitUntil { part(broadcast, "status")["lifeCycleStatus"] == "complete" && !mixer.isStreaming() }
    }
}
