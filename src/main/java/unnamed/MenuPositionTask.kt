package unnamed

import android.graphics.Point
import android.view.View
import com.ralvalix.ce.ui.production.crop.ProductionUiView

/** Shows the arc menu, once it is laid out, centred on the touch (a normalized point). */
class MenuPositionTask(private val handler: ProductionUiView.TouchHandler, private val position: com.bridalio.utils.NormalizedRect) : Runnable {
    override fun run() {
        val menu = handler.menu ?: return
        val point = handler.owner.toPixelRect(position)
        menu.centerPoint = Point(point.getLeft().toInt(), point.getTop().toInt())
        menu.visibility = View.VISIBLE
        handler.menuOpen = true
        menu.requestLayout()
    }
}
