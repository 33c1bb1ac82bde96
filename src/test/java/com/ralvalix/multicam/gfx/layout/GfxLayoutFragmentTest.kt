/*
 * Hosts GfxLayoutFragment in a plain FragmentActivity, with a GfxLowerThird aligned bottom-left as
 * its argument. It checks that both radio groups show that corner. It then clicks right and save,
 * and polls GfxItemRepository until the single saved item holds the new corner, the title and a
 * rendered 0.png slide.
 */
package com.ralvalix.multicam.gfx.layout

import android.os.Looper
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import com.ralvalix.ce.common_ui.domain.model.gfx.GfxLowerThird
import com.ralvalix.multicam.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import testenv.awaitUntil
import unnamed.AlignType
import unnamed.GfxItemRepository
import unnamed.GfxLayoutBindingImpl
import java.io.File

/** The position screen inflates through the gfx module's mapper; the chosen corner is saved with the item. */
@RunWith(RobolectricTestRunner::class)
class GfxLayoutFragmentTest {

    @Test
    fun aLowerThirdMovedToTheRightIsSavedThere() {
        // The saving spinner repeats forever: frames run only as the looper clock is advanced.
        ShadowChoreographer.setPaused(true)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The Material theme is set before the fragment is added, so its views inflate with
        // Material attributes.
        activity.setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
        val item = GfxLowerThird(titleText = "Jane Doe", subtitleText = "Host", align = AlignType.BOTTOM_LEFT)
        // The item is passed under the "gfxItem" key of the fragment's arguments.
        val fragment = GfxLayoutFragment().apply { arguments = bundleOf("gfxItem" to item) }
        // commitNow attaches the fragment synchronously. The idle then runs posted main-thread
        // work before the radio groups are read.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()

        val binding = fragment.binding
        assertTrue(binding is GfxLayoutBindingImpl)
        // The stored corner is shown: left and bottom checked.
        assertEquals(R.id.layoutLeft, binding.horizontalRadioGroup.checkedRadioButtonId)
        assertEquals(R.id.layoutBottom, binding.verticalRadioGroup.checkedRadioButtonId)

        // Only the horizontal group changes, so bottom stays and left becomes right: BOTTOM_LEFT
        // turns into BOTTOM_RIGHT.
        binding.layoutRight.performClick()
        binding.saveButton.performClick()
        val repository = GlobalContext.get().get<GfxItemRepository>()
        // fetchAllItems is suspending, so each poll blocks on it until the save has stored an
        // item.
        awaitUntil { runBlocking { repository.fetchAllItems() }.isNotEmpty() }

        val saved = runBlocking { repository.fetchAllItems() }.single() as GfxLowerThird
        assertEquals(AlignType.BOTTOM_RIGHT, saved.align)
        // The title is compared through toString(), so only its characters count.
        assertEquals("Jane Doe", saved.titleText.toString())
        assertTrue(File(saved.slidesDir, "0.png").exists())
    }
}
