/*
 * Builds GfxListViewModel by hand instead of taking it from Koin, with its three collaborators
 * sharing one DefaultGfxRepository. Items written through that repository therefore reach the view
 * model's list. The test adds a logo whose flag is then set, and a lower third. After polling the
 * main looper until two items show, it checks their order, their type icons and their active
 * flags.
 */
package com.ralvalix.ce.ui.production.gfx

import android.os.Looper
import com.ralvalix.ce.common_ui.domain.model.gfx.GfxLogo
import com.ralvalix.ce.common_ui.domain.model.gfx.GfxLowerThird
import com.ralvalix.multicam.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.AlignType
import unnamed.DefaultGfxRepository
import unnamed.DispatcherProvider
import unnamed.GfxItemLoadUseCase
import unnamed.GfxRepository
import unnamed.MixerSettings
import unnamed.UpdateGfxItemUseCase

@RunWith(RobolectricTestRunner::class)
class GfxListViewModelTest {

    @Test
    fun listShowsTheItemsNewestFirstWithTheirTypeAndActiveState() {
        val dispatchers = DispatcherProvider()
        val repository = DefaultGfxRepository(GfxRepository(RuntimeEnvironment.getApplication()))
        // The settings, update and load use cases all wrap the same repository instance; separate
        // repositories would not see each other's items.
        val viewModel = GfxListViewModel(
            MixerSettings(dispatchers, repository),
            UpdateGfxItemUseCase(dispatchers, repository),
            GfxItemLoadUseCase(dispatchers, repository)
        )
        // Both ids are returned out of runBlocking, so they are known before the list is awaited
        // and can be compared with the listed ids.
        val (logo, lowerThird) = runBlocking {
            val logo = repository.addItem(GfxLogo(align = AlignType.TOP_LEFT, sourceDir = "logo", createdAt = 1000L))
            // Setting the flag to true at 1500 is what the last assertion expects to read back as
            // the logo's active state.
            repository.refreshItemFlags(logo, true, 1500L)
            logo to repository.addItem(GfxLowerThird(titleText = "Title", createdAt = 2000L))
        }

        // At most 100 rounds of idling the main looper and sleeping 20 ms, about two seconds. If
        // fewer than two items have arrived by then, the assertions below fail.
        var tries = 0
        while (viewModel.gfxListItems.value.size < 2 && tries++ < 100) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        val items = viewModel.gfxListItems.value
        // The lower third was created at 2000 and the logo at 1000, so newest first puts the lower
        // third ahead.
        assertEquals(listOf(lowerThird, logo), items.map { it.gfxItem.id })
        // The lower third maps to the text type icon and the logo to the image icon.
        assertEquals(listOf(R.drawable.ic_gfx_type_text, R.drawable.ic_gfx_type_image), items.map { it.typeRes })
        assertEquals(listOf(false, true), items.map { it.active })
    }
}
