/*
 * Adds AboutFragment to a bare FragmentActivity and checks that its binding is the generated
 * AboutFragmentBinding class and that the version row shows the activity's versionNameWithCode.
 */
package com.ralvalix.multicam.settings.presentation.about

import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import unnamed.AboutFragmentBinding
import unnamed.versionNameWithCode

/** The about screen inflates through DataBindingUtil (settings mapper) with the graph's view model and shows the app version. */
@RunWith(RobolectricTestRunner::class)
class AboutFragmentTest {

    @Test
    fun showsTheVersionNameWithItsCode() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The AppCompat theme is set before the fragment is added, so its views inflate under it.
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        val fragment = AboutFragment()
        // commitNow() adds the fragment synchronously, so its binding exists on the next line.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        // The exact runtime class is compared, not just an instanceof check.
        assertEquals(AboutFragmentBinding::class.java, fragment.binding.javaClass)
        assertEquals(activity.versionNameWithCode, fragment.binding.versionItem.subtitleText)
    }
}
