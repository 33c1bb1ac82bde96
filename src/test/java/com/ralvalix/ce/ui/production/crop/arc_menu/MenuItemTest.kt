package com.ralvalix.ce.ui.production.crop.arc_menu

import android.graphics.Point
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.ScreenSector
import java.time.Duration

/** An arc-menu item grows to 1.3 times its size when it expands: the animators find its setters by name. */
@RunWith(RobolectricTestRunner::class)
class MenuItemTest {

    @Test
    fun expandingScalesTheItemUp() {
        val view = View(RuntimeEnvironment.getApplication()).apply {
            layoutParams = ViewGroup.LayoutParams(40, 40)
            background = ColorDrawable()
        }
        val item = MenuItem(view, ScreenSector(0, Point(100, 100), Point(200, 200)))
        // The item is centred on its start position.
        assertEquals(80, view.left)

        item.expand()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))

        assertEquals(1.3f, view.scaleX, 0.001f)
    }
}
