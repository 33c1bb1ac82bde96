/*
 * Hosts TransitionTypeFragment alone in a plain FragmentActivity, with the mixer initialised from
 * the scene manager first. It waits for the list's five rows, finds the Slide row by its text,
 * taps it and polls the repository until the stored selection is SLIDE.
 */
package com.ralvalix.multicam.settings.presentation.transition_type

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.ralvalix.ce.MulticamMixer
import com.ralvalix.ce.ui.SceneManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import testenv.awaitUntil
import unnamed.AppSettingsRepository
import unnamed.TransitionItemBinding
import unnamed.VideoTransition.TransitionType

/** The transition type list inflates through DataBindingUtil (settings mapper) from the app's graph; a tapped type is stored. */
@RunWith(RobolectricTestRunner::class)
class TransitionTypeFragmentTest {

    private val koin get() = GlobalContext.get()

    @Test
    fun listsTheStoredTransitionsAndStoresTheTappedType() {
        val sceneManager = koin.get<SceneManager>().apply { init() }
        koin.get<MulticamMixer>().init(sceneManager.nativeInstance)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The theme is set before the fragment is added, so its views inflate with an AppCompat
        // theme.
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        val fragment = TransitionTypeFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        val list = fragment.binding.listView
        // Five adapter items must be present before the list is laid out.
        awaitUntil { ShadowLooper.idleMainLooper(); list.adapter!!.itemCount == 5 }
        // Measuring and laying out at 1080 by 1920 creates the row view holders; without layout,
        // findViewHolderForAdapterPosition finds none.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        // first walks positions 0 to 4 in order, asserting that each row it visits uses
        // TransitionItemBinding, and stops at the first row containing the text Slide.
        val slideRow = (0 until 5).map { list.findViewHolderForAdapterPosition(it)!! }.first { holder ->
            assertEquals(TransitionItemBinding::class.java, (holder as unnamed.BindingViewHolder<*>).binding.javaClass)
            ArrayList<View>().also { holder.itemView.findViewsWithText(it, "Slide", View.FIND_VIEWS_WITH_TEXT) }.isNotEmpty()
        }

        // A click on the whole row is what selects the type.
        slideRow.itemView.performClick()

        // A fresh repository each time: each instance keeps the settings it read first.
        awaitUntil { ShadowLooper.idleMainLooper(); koin.get<AppSettingsRepository>().get().blockingGet().selectedTransitionType == TransitionType.SLIDE }
    }
}
