/*
 * Saves a YouTube sign-in flagged for another app id, builds the stream view model from the Koin
 * graph, selects YouTube and waits for the view state's destination error flag. It then checks
 * that the pending one-shot event is an Error for YouTube with AppIdChanged, and that no
 * destinations are listed.
 */
package com.ralvalix.ce.golive.presentation.stream

import androidx.lifecycle.SavedStateHandle
import com.ralvalix.ce.common_ui.domain.model.golive.GoLivePlatform
import com.facebook.FacebookSdk
import io.reactivex.schedulers.Schedulers
import keystore.AndroidKeyStoreStandIn
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import testenv.awaitUntil
import unnamed.AuthConfigRepository
import unnamed.GoLivePlatformEvent
import unnamed.SealedStateTypes
import unnamed.YoutubeAuthConfig

@RunWith(RobolectricTestRunner::class)
class StreamViewModelTest {

    /**
     * The getter reads GlobalContext on each access, so it always resolves from the graph the
     * running application registered.
     */
    private val koin get() = GlobalContext.get()

    @Before
    fun setUp() {
        // The platforms' stored sign-ins: encrypted tokens and the Facebook login SDK.
        AndroidKeyStoreStandIn.install()
        FacebookSdk.setApplicationId("0")
        FacebookSdk.setClientToken("0")
    }

    /**
     * An empty SavedStateHandle, passed as a Koin parameter, gives the view model no restored
     * state.
     */
    private fun viewModel() = koin.get<StreamViewModel> { parametersOf(SavedStateHandle()) }

    @Test
    fun aYoutubeSignInMadeWithAnotherAppIdEndsInAnErrorInsteadOfTheList() {
        // Signed in with the Vimeo app id while the remote config no longer asks for it.
        koin.get<AuthConfigRepository>().saveAuthConfig(YoutubeAuthConfig(accessToken = "token", useVimeoAppId = true))
            .subscribeOn(Schedulers.io()).blockingAwait()
        // The config is saved and awaited before the view model is created.
        val vm = viewModel()

        vm.selectPlatform(GoLivePlatform.YOUTUBE)
        // The !! requires the view state to already hold a value while polling.
        awaitUntil { vm.viewState.value!!.destinationError }

        // The cast fails the test if the pending event is not an Error.
        val event = vm.events.value!!.getContentIfNotHandled() as GoLivePlatformEvent.Error
        assertEquals(GoLivePlatformEvent.Error(GoLivePlatform.YOUTUBE, SealedStateTypes.Youtube.AppIdChanged), event)
        assertTrue(vm.viewState.value!!.destinations.isEmpty())
    }
}
