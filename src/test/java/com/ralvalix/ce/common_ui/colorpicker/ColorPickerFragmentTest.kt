/*
 * Hosts ColorPickerFragment in a plain FragmentActivity with an AppCompat theme and registers a
 * fragment-result listener under the fragment's TAG. It then checks the grid's item count and the
 * colour of the first cell. Finally it checks that clicking that cell sends its colour back under
 * the "color" key.
 */
package com.ralvalix.ce.common_ui.colorpicker

import android.graphics.drawable.ColorDrawable
import android.os.Looper
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.ListItemColorPickerBinding

/** The colour picker inflates through DataBindingUtil's module mappers and hands the tapped colour back. */
@RunWith(RobolectricTestRunner::class)
class ColorPickerFragmentTest {

    @Test
    fun showsTheViewModelsColoursAndHandsBackTheTappedOne() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The theme is set before the fragment is added, because the fragment's views are inflated
        // only then.
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        var picked: Int? = null
        activity.supportFragmentManager.setFragmentResultListener(ColorPickerFragment.TAG, activity) { _, result ->
            picked = result.getInt("color")
        }
        // 0xFF000000 does not fit in a positive Int, so toInt gives its signed value; the colours
        // compared below are converted the same way.
        val fragment = ColorPickerFragment().apply { arguments = bundleOf("color" to 0xFF000000.toInt()) }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // Draining the looper lets the fragment's list be bound before the grid is read.
        shadowOf(Looper.getMainLooper()).idle()

        val grid: RecyclerView = fragment.binding.assetListView
        // The grid holds 21 colours.
        assertEquals(21, grid.adapter!!.itemCount)
        val first = grid.findViewHolderForAdapterPosition(0)!!
        val cell = (first as unnamed.IntegerViewHolder).binding as ListItemColorPickerBinding
        // The cell's colour is the ColorDrawable background of the root's first child.
        val shown = ((cell.root as android.view.ViewGroup).getChildAt(0).background as ColorDrawable).color
        assertEquals(0xFFE25241.toInt(), shown)

        first.itemView.performClick()
        // The result reaches the listener through the main looper, so the looper is drained before
        // checking.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0xFFE25241.toInt(), picked)
    }
}
