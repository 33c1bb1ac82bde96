/*
 * Seeds one Facebook page destination straight into the DAO and resolves the destination view
 * model from Koin with that id. It then checks what the view model exposes once the stored row has
 * loaded. The row's description, not its name, is expected as destinationName. The PAGE type
 * should set the page flag and clear the profile flag.
 */
package com.ralvalix.ce.golive.presentation.facebook

import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import testenv.awaitValue
import unnamed.FacebookDestinationDao
import unnamed.FacebookDestinationEntity
import unnamed.FacebookDestinationType
import unnamed.FacebookPrivacy

@RunWith(RobolectricTestRunner::class)
class FacebookDestinationViewModelTest {

    private val koin get() = GlobalContext.get()


    @Test
    fun aStoredPageOpensWithItsDescriptionAndIsShownAsAPage() {
        koin.get<FacebookDestinationDao>().insertAll(listOf(FacebookDestinationEntity(
            "page-1", "My page", FacebookDestinationType.PAGE, "token", "", "Live from the studio", FacebookPrivacy.PUBLIC, true, 18, "US"
        ))).subscribeOn(Schedulers.io()).blockingAwait()

        // The id goes in as a Koin parameter, and the first assertion below checks that this is
        // the row the view model loaded.
        val viewModel = koin.get<FacebookDestinationViewModel> { parametersOf("page-1") }
        // Empty observers keep these two LiveData active, so their values are computed before the
        // single reads below.
        viewModel.isPageDestination.observeForever { }
        viewModel.isProfileDestination.observeForever { }

        // Waits for the loaded destination's id. The reads that follow are made once and rely on
        // that load having finished.
        assertEquals("page-1", awaitValue("page-1") { viewModel.destination.value?.id })
        assertEquals("Live from the studio", viewModel.destinationName.value)
        assertEquals(true, viewModel.isPageDestination.value)
        assertEquals(false, viewModel.isProfileDestination.value)
    }
}
