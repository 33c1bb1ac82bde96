/*
 * Radial touch menu shown over the crop view. Each layout pass places the controller's item views
 * 45 degrees apart around centerPoint and animates them out from the center. Finger moves then
 * select the item whose angular sector holds the touch, expand it and slide it along its path by
 * the finger's distance. Hovering reports the sector index through closeListener and lifting
 * reports it through expandListener; both look up entries by that index and act on the
 * ProductionUiView.TouchHandler held in menuEventListener. entries, centerPoint and the
 * controller's itemViews must be set before layout, and hideMenu ends the menu by detaching this
 * view.
 */
package unnamed

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.Path
import android.graphics.PathMeasure
import android.graphics.Point
import android.graphics.PointF
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.bridalio.utils.NormalizedRect
import com.ralvalix.ce.ui.production.crop.ProductionUiView
import com.ralvalix.ce.ui.production.crop.arc_menu.MenuItem
import com.ralvalix.multicam.R
import unnamed.CropArcMenu.MenuEntry.MenuAction

class CropArcMenu(context: Context) : FrameLayout(context) {
    /**
     * Shows the label of the hovered entry; closeListener sets it on every hover change and clears
     * it to an empty string when the index is -1.
     */
    val labelView: TextView
    /**
     * An entry's position in entries is the sector index that both listeners receive, so entries
     * must be ordered the same way as the controller's item views.
     */
    class MenuEntry(@DrawableRes val iconRes: Int, @StringRes val label: Int, val action: MenuAction) {
        enum class MenuAction {
            ADD_TRACKER,
            DELETE_TRACKER,
            CROP_CUT,
            FAST_TRANSITION,
            SLOW_TRANSITION
        }
    }

    /**
     * Cast to ProductionUiView.TouchHandler wherever it is read; while it is null, hover only
     * updates the label and a lift only hides the menu.
     */
    var menuEventListener: MenuEventListener? = null
    /**
     * onLayout places nothing while this is null.
     */
    var centerPoint: Point? = null
    /**
     * Angle in degrees; the first item is placed at startAngle + 180 and each following item 45
     * degrees further.
     */
    var startAngle = 0

    /**
     * Subtracted from the event coordinates so touches are compared in the same frame as the
     * controller's center.
     */
    var touchOffsetX = 0
    var touchOffsetY = 0
    /**
     * Indexed directly by sector index in both listeners, so it needs at least as many entries as
     * there are item views.
     */
    val entries: MutableList<MenuEntry> = ArrayList()
    val textPadding: Int = context.getDimenPx(R.dimen.crop_arc_menu_text_padding)
    val textSize: Int = context.getDimenPx(R.dimen.crop_arc_menu_text_size)
    val itemSize: Int = context.getDimenPx(R.dimen.crop_arc_menu_item_size)
    val arcController = ArcMenuController(context)
    /**
     * Does nothing unless the view is VISIBLE. After a 350 ms fade it turns GONE and, if a handler
     * is attached, clears the handler's menuActive and menuOpen flags, drops the handler and
     * removes this view from its owner's parent.
     */
    fun hideMenu() {
        if (this.visibility == VISIBLE) {
            this.animate().alpha(0f).setDuration(350).setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    setVisibility(GONE)
                    if (menuEventListener != null) {
                        val event = menuEventListener as ProductionUiView.TouchHandler?
                        event!!.menuActive = false
                        event.menuOpen = false
                        menuEventListener = null
                        (event.owner.parent as ViewGroup).removeView(this@CropArcMenu)
                    }
                }
            })
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        val center = centerPoint
        if (center != null) {
            // Example: startAngle 90 gives 270 degrees for item 0, 315 for item 1 and 360 for item
            // 2.
            val adjustAngle = startAngle + 180
            // Cleared first so that repeated layout passes rebuild the items instead of adding to
            // them, and each pass restarts the open animation.
            arcController.items.clear()
            arcController.center = center
            // one item every 45 degrees, starting opposite to the start angle
            val count = arcController.itemViews.size
            for (i in 0 until count) {
                val view: View = arcController.itemViews[i]
                val angle = i * 45 + adjustAngle
                // Screen y grows downward, so at 270 degrees (cos 0, sin -1) the item lands at
                // (cx, cy - radiusSmall), straight above the center.
                val radians = Math.toRadians(angle.toFloat().toDouble())
                val itemRadius = arcController.radii.radiusSmall
                val itemPoint = Point(
                    (Math.cos(radians) * itemRadius.toDouble() + center.x.toDouble()).toInt(),
                    (Math.sin(radians) * itemRadius.toDouble() + center.y.toDouble()).toInt()
                )
                // The same ray at the medium radius; ScreenSector takes both points, the angle and
                // the center.
                val pathRadius = arcController.radii.radiusMedium
                val pathPoint = Point(
                    (Math.cos(radians) * pathRadius.toDouble() + center.x.toDouble()).toInt(),
                    (Math.sin(radians) * pathRadius.toDouble() + center.y.toDouble()).toInt()
                )
                val geometry = ScreenSector(i, itemPoint, pathPoint, angle, center)
                val item = MenuItem(view, geometry)
                // The view's edges are set directly from the item's bounds rather than laid out as
                // a child.
                item.view.top = item.bounds.top
                item.view.right = item.bounds.right
                item.view.left = item.bounds.left
                item.view.bottom = item.bounds.bottom
                arcController.items.add(item)
                // Moves the item from the center to its start position, fades it from 0 to 1 and
                // grows it from 0 to its width, all in one 180 ms set with the item's
                // interpolator.
                val moveAnimator: ValueAnimator = item.animatorFactory.moveAnimator(item.positionHolder.center, item.positionHolder.startPosition)
                val alphaAnimator: ValueAnimator = item.animatorFactory.alphaAnimator(0f, 1f)
                val sizeAnimator: ValueAnimator = item.animatorFactory.sizeAnimator(0, item.width)
                item.mainAnimator.setDuration(180L)
                item.mainAnimator.playTogether(moveAnimator, alphaAnimator, sizeAnimator)
                item.mainAnimator.setInterpolator(item.interpolator)
                item.mainAnimator.start()
            }
        }
    }

    /**
     * Measures every child with the parent's own specs.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val childCount = childCount
        for (i in 0 until childCount) {
            measureChild(getChildAt(i), widthMeasureSpec, heightMeasureSpec)
        }
        setMeasuredDimension(widthMeasureSpec, heightMeasureSpec)
    }

    /**
     * Always returns true, so the whole gesture stays with the menu; a menu with no children
     * ignores it.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (childCount == 0) {
            return true
        }
        val xMotionEvent = event.x - touchOffsetX
        val yMotionEvent = event.y - touchOffsetY

        when (event.action) {
            MotionEvent.ACTION_MOVE -> {
                val touchX = xMotionEvent.toInt()
                val touchY = yMotionEvent.toInt()
                // Only the ring between radiusTiny and radiusLarge selects anything; a touch at
                // the center or beyond the ring collapses the selection.
                val outsideMenu = arcController.isOutsideRadius(arcController.radii.radiusLarge, touchX, touchY)
                val insideCenter = !arcController.isOutsideRadius(arcController.radii.radiusTiny, touchX, touchY)
                if (outsideMenu || insideCenter) {
                    arcController.collapseSelected()
                    return true
                }
                // find the item whose angular sector contains the touch point
                var hoveredItem: MenuItem? = null
                for (item in arcController.items) {
                    val geometry = item.positionHolder
                    val origin = geometry.center
                    // atan2 returns -180 to 180 degrees, and adding 360 to negatives maps this to
                    // 0..360; a touch up and to the left at -135 becomes 225.
                    var touchAngle = Math.toDegrees(
                        Math.atan2(
                            (touchY.toFloat() - origin.y).toDouble(),
                            (touchX.toFloat() - origin.x).toDouble()
                        )
                    ).toFloat()
                    if (touchAngle < 0) {
                        touchAngle += 360f
                    }
                    val itemEndAngle = geometry.endAngle
                    val itemStartAngle = geometry.startAngle
                    // A sector that wraps past 0, for example start 340 and end 20, matches 350 or
                    // 10. Both edges are exclusive, so a touch exactly on an edge matches no item
                    // and collapses.
                    val inSector = if (itemEndAngle < itemStartAngle) {
                        touchAngle > itemStartAngle || touchAngle < itemEndAngle
                    } else {
                        itemStartAngle < touchAngle && itemEndAngle > touchAngle
                    }
                    if (inSector) {
                        hoveredItem = item
                        break
                    }
                }
                if (hoveredItem == null) {
                    arcController.collapseSelected()
                    return true
                }
                // Moving to a new item collapses the old one, expands the new one and reports its
                // index through closeListener, which is set in init.
                if (hoveredItem != arcController.selectedItem) {
                    arcController.collapseSelected()
                    arcController.selectedItem = hoveredItem
                    hoveredItem.expand()
                    arcController.closeListener!!.onItemSelected(true, arcController.selectedItem!!.positionHolder.sectorIndex)
                    return true
                }
                // Still on the same item: make sure it is expanding, then drag it.
                val selectedItem = arcController.selectedItem ?: return true
                if (!selectedItem.expanding) {
                    arcController.selectedItem!!.expand()
                }
                // drag the selected item along its path relative to the distance from the center
                val start = arcController.center
                val dxSquared = Math.pow((touchX - start.x).toDouble(), 2.0)
                val dragRatio = (Math.sqrt(Math.pow((touchY - start.y).toDouble(), 2.0) + dxSquared).toInt().toFloat() /
                        arcController.radii.radiusMedium).toDouble()
                if (dragRatio >= 1.5) {
                    arcController.collapseSelected()
                    return true
                }
                val path: Path = arcController.selectedItem!!.path
                val measure = PathMeasure(path, true)
                // arcController.position serves as the output array for the point on the path,
                // which is then applied to the dragged item.
                measure.getPosTan(measure.length * (dragRatio + 0.4).toFloat(), arcController.position, null)
                val draggedItem = arcController.selectedItem!!
                val position = arcController.position
                val posX = position[0].toInt()
                val posY = position[1].toInt()
                draggedItem.setX(posX)
                draggedItem.setY(posY)
            }

            // On lift, a selected item runs its action through expandListener, which also hides
            // the menu; with nothing selected the menu only collapses. Either way, every item's
            // animators are cancelled.
            MotionEvent.ACTION_UP -> {
                val clickListener = arcController.expandListener
                if (clickListener != null && arcController.selectedItem != null) {
                    clickListener.onItemClick(arcController.selectedItem!!.positionHolder.sectorIndex)
                } else {
                    arcController.collapseSelected()
                }
                for (item in arcController.items) {
                    item.cancelAnimator(item.mainAnimator)
                    item.cancelAnimator(item.interpolatedAnimator)
                    item.cancelAnimator(item.collapseAnimator)
                }
            }
        }
        return true
    }

    fun isAngleInRange(startAngle: Float, endAngle: Float, touchAngle: Float): Boolean {
        return touchAngle > startAngle && touchAngle <= endAngle
    }

    init {
        // The label uses white text, with padding and size taken from dimension resources.
        labelView = TextView(context)
        labelView.setTextColor(Color.WHITE)
        labelView.setPadding(textPadding, textPadding, textPadding, textPadding)
        labelView.textSize = textSize.toFloat()
        // The menu starts hidden.
        visibility = GONE
        // Runs on lift with the selected sector. It ends the owner's dash animation and crop
        // dragging, then dispatches on the entry's action.
        arcController.expandListener = object : ExpandListener {
            override fun onItemClick(index: Int) {
                if (menuEventListener != null) {
                    var menuEntry: MenuEntry? = null
                    if (index != -1) {
                        menuEntry = entries[index]
                    }
                    val handler = menuEventListener as ProductionUiView.TouchHandler?
                    val owner = handler!!.owner
                    owner.startDashAnimation(false, null)
                    owner.cropRectDragging = false
                    val action = menuEntry!!.action
                    when (action) {
                        // Passes the owner's target crop rect to the static-shot listener of the
                        // tracker provider, which is cast to StaticTrackerFinder, then redraws.
                        MenuAction.ADD_TRACKER -> {
                            val trackerLocation = PointF(owner.targetCropRect!!.centerX(), owner.targetCropRect!!.centerY())
                            val normalizedTracker = NormalizedRect(trackerLocation.x, trackerLocation.y)
                            val tr = owner.targetCropRect!!
                            val listener: StaticShotCallback? = (owner.trackerProvider as StaticTrackerFinder).listener
                            listener?.addStaticShot(tr)
                            val cropView: TrackerProvider? = owner.trackerProvider
                            owner.invalidate()
                        }

                        // Hides the selected tracker, resets activeTrackerId to 0 if it was that
                        // tracker, asks the listener to delete its static shot and redraws.
                        MenuAction.DELETE_TRACKER -> {
                            val trackerId = owner.selectedTrackerId
                            owner.hiddenTrackerId = trackerId
                            if (owner.activeTrackerId == trackerId) {
                                owner.activeTrackerId = 0
                            }
                            (owner.trackerProvider as StaticTrackerFinder).listener?.deleteStaticShot(trackerId)
                            owner.invalidate()
                        }

                        // Each of the three crop actions clamps the target rect with clampToWide
                        // and applies it with its own interaction type; the two transitions first
                        // clear transitionState.
                        MenuAction.CROP_CUT -> {
                            owner.updateCurrentCropRect(owner.clampToWide(owner.targetCropRect!!), ProductionUiView.InteractionType.CUT)
                        }

                        MenuAction.FAST_TRANSITION -> {
                            owner.transitionState = null
                            owner.updateCurrentCropRect(owner.clampToWide(owner.targetCropRect!!), ProductionUiView.InteractionType.FAST_TRANSITION)
                        }

                        MenuAction.SLOW_TRANSITION -> {
                            owner.transitionState = null
                            owner.updateCurrentCropRect(owner.clampToWide(owner.targetCropRect!!), ProductionUiView.InteractionType.SLOW_TRANSITION)
                        }
                    }
                    // After a cut or transition, the active tracker is set on the next pass of the
                    // owner's message queue. It is the selected tracker id if a tracker is
                    // selected and being adjusted, otherwise 0.
                    if (action == MenuAction.CROP_CUT ||
                            action == MenuAction.FAST_TRANSITION ||
                            action == MenuAction.SLOW_TRANSITION) {
                        val zoomAnimating = owner.isTrackerSelected() && owner.adjustingTracker
                        val rememberId = if (zoomAnimating) owner.selectedTrackerId else 0
                        owner.post(Runnable { owner.setActiveTracker(rememberId) })
                    }
                }
                // Runs whether or not a handler is attached.
                hideMenu()
            }
        }
        // Called on hover changes, where an index of -1 means no entry. For no entry, dash
        // animation, dragging and menuActive are switched off. For an entry, menuActive is set,
        // dragging is enabled only for ADD_TRACKER and the dash animation runs only for the two
        // transitions.
        arcController.closeListener = object : CloseListener {
            override fun onItemSelected(selected: Boolean, index: Int) {
                if (menuEventListener != null) {
                    var menuEntry: MenuEntry? = null
                    if (index != -1) {
                        menuEntry = entries[index]
                    }
                    val handler = menuEventListener as ProductionUiView.TouchHandler?
                    val owner = handler!!.owner
                    if (menuEntry == null) {
                        owner.startDashAnimation(false, null)
                        owner.cropRectDragging = false
                        handler.menuActive = false
                        owner.invalidate()
                    } else {
                        handler.menuActive = true
                        val action = menuEntry.action
                        owner.cropRectDragging = (action == MenuAction.ADD_TRACKER)
                        if (action == MenuAction.FAST_TRANSITION || action == MenuAction.SLOW_TRANSITION) {
                            owner.startDashAnimation(true, action)
                        } else {
                            owner.startDashAnimation(false, null)
                        }
                        owner.invalidate()
                    }
                }
                // The label follows the hovered entry even when no handler is attached.
                if (index != -1) {
                    labelView.setText(entries[index].label)
                } else {
                    labelView.text = ""
                }
            }
        }
    }
}
