/*
 * Seeds one stored profile destination and loads the go-live settings. It then starts MainActivity
 * with the camera requirements met and the discovery service served. The test drives the screens
 * through MainActivity's navigation event handler and the data-bound views, and waits with
 * awaitUntil wherever a view model value arrives asynchronously. Finally it reads back the stored
 * row and the selected destinations. current() returns whichever fragment the root nav host shows,
 * so it is read again after each navigation.
 */
package com.ralvalix.ce.golive.presentation.facebook

import androidx.appcompat.app.AlertDialog
import com.ralvalix.ce.common_ui.presentation.navigation.PersistentNavHostFragment
import com.ralvalix.ce.ui.main.MainActivity
import com.ralvalix.multicam.R
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import testenv.awaitUntil
import testenv.meetCameraRequirements
import testenv.serveDiscoveryService
import unnamed.FacebookDestinationBinding
import unnamed.FacebookDestinationDao
import unnamed.FacebookDestinationEntity
import unnamed.FacebookDestinationType
import unnamed.FacebookPrivacy
import unnamed.FragmentAllowedCountriesBinding
import unnamed.GoLiveSettingsRepository2
import unnamed.ProductionAction

/**
 * The Facebook destination screen, opened by the stream screen's edit command for a stored
 * destination: privacy and minimum age picked in their dialogs, the allowed countries picked on
 * their own screen, then saved over the stored destination and selected.
 */
@RunWith(RobolectricTestRunner::class)
class FacebookDestinationFragmentTest {

    /**
     * A getter, so the global Koin is looked up on each use rather than when the test object is
     * built.
     */
    private val koin get() = GlobalContext.get()


    /**
     * The root container's nav host holds the shown screen as its primary navigation fragment.
     */
    private fun current(activity: MainActivity) =
        (activity.supportFragmentManager.findFragmentById(R.id.rootContainer) as PersistentNavHostFragment)
            .childFragmentManager.primaryNavigationFragment!!

    /**
     * The looper is drained first so the dialog opened by the click exists, and again afterwards
     * so the choice is delivered.
     */
    private fun pick(row: Int) {
        ShadowLooper.idleMainLooper()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // The row number doubles as the item id, and no view is passed.
        dialog.listView.performItemClick(null, row, row.toLong())
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun editsArePickedSavedAndSelected() {
        val dao = koin.get<FacebookDestinationDao>()
        dao.insertAll(listOf(FacebookDestinationEntity(
            "me", "My timeline", FacebookDestinationType.PROFILE, "token", "", "", FacebookPrivacy.PUBLIC, true, 13, ""
        ))).subscribeOn(Schedulers.io()).blockingAwait()
        // The go-live settings as the stream screen has them loaded before it opens a destination.
        koin.get<GoLiveSettingsRepository2>().get().subscribeOn(Schedulers.io()).blockingGet()
        meetCameraRequirements()
        serveDiscoveryService()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

        activity.navigationEventHandler.handleEvent(ProductionAction.ProductionCommand.FacebookDestination("me"))
        ShadowLooper.idleMainLooper()
        val binding = (current(activity) as FacebookDestinationFragment).binding as FacebookDestinationBinding
        awaitUntil { binding.viewModel!!.destination.value!!.id == "me" }
        binding.privacyView.performClick()
        pick(2) // Only me
        binding.ageView.performClick()
        pick(2) // 18

        binding.countriesView.performClick()
        ShadowLooper.idleMainLooper()
        val countries = (current(activity) as FacebookAllowedCountriesFragment).binding as FragmentAllowedCountriesBinding
        // More than one entry means the country list has loaded beyond its first row.
        awaitUntil { (countries.viewModel!!.countries.value?.size ?: 0) > 1 }
        val us = countries.viewModel!!.countries.value!!.indexOfFirst { it.itemId == "US" }
        // RecyclerView holds view holders only for laid-out rows, so the list is scrolled first
        // and the holder is awaited.
        countries.listView.scrollToPosition(us)
        awaitUntil { countries.listView.findViewHolderForAdapterPosition(us) != null }
        countries.listView.findViewHolderForAdapterPosition(us)!!.itemView.performClick()
        awaitUntil { countries.viewModel!!.countries.value!![us].selected }
        assertEquals(false, countries.viewModel!!.countries.value!![0].selected) // "All" is off once a country is on
        // Done returns to the destination screen, whose view model then receives the chosen
        // countries.
        countries.doneTextView.performClick()
        awaitUntil { binding.viewModel!!.destination.value!!.allowedCountries == listOf("US") }

        ((current(activity) as FacebookDestinationFragment).binding as FacebookDestinationBinding).tagsView.performClick()
        val controller = activity.navigationEventHandler.findRootNavController()!!
        awaitUntil { controller.currentDestination!!.id != R.id.facebookDestinationFragment }
        // single shows that the save replaced the seeded row instead of adding a second one.
        val stored = dao.getAll().subscribeOn(Schedulers.io()).blockingGet().single()
        // Row 2 of the privacy dialog gives PRIVATE, row 2 of the age dialog gives 18, and the one
        // country picked gives US.
        assertEquals(listOf(FacebookPrivacy.PRIVATE, 18, "US"), listOf(stored.privacy, stored.minAge, stored.allowedCountries))
        val selected = koin.get<GoLiveSettingsRepository2>().observeDestinations()
            .subscribeOn(Schedulers.io()).blockingGet().map { it.getValueText() }
        // The saved destination is the only one selected.
        assertEquals(listOf("me"), selected)
    }
}
