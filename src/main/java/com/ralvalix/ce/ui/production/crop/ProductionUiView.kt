/*
 * Draws a production crop overlay on top of video and turns touches into crop changes. The overlay
 * includes a dimmed area outside the shown crop, the crop border, the target crop the user is
 * moving or scaling, a dashed line between them, and circles for face and manual trackers. onTouch
 * runs the gesture controller's down, move and up steps inline, then feeds the scale detector and
 * TouchHandler. The gesture callbacks findSelectedTracker, onGestureScale and onGestureEnd edit
 * targetCropRect. updateCurrentCropRect commits a crop to cropGestureListener, with a frame count
 * taken from videoFormat's fps. onTrackersUpdated refreshes the tracker lists and can make the
 * crop follow the active tracker. Rectangles are kept normalized in a 1×1 wide frame, and
 * currentCropRect, interactionType and trackerProvider must be set before touches or renders reach
 * the code that dereferences them.
 */
package com.ralvalix.ce.ui.production.crop

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.Rect
import android.os.Handler
import android.os.Message
import android.util.AttributeSet
import android.util.Log
import android.util.Pair
import android.util.SizeF
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bridalio.mevo.computervision.JniComputerVisionProcessor
import com.bridalio.mevo.computervision.TrackerRect
import com.bridalio.utils.NormalizedRect
import com.ralvalix.multicam.R
import java.util.concurrent.TimeUnit
import unnamed.ArcMenuController
import unnamed.BaseCropView
import unnamed.CropArcMenu
import unnamed.CropChangeListener
import unnamed.CropGestureCallback
import unnamed.CropGestureController
import unnamed.CropGestureListener
import unnamed.FrameInfo
import unnamed.GestureState
import unnamed.GestureState.GestureType
import unnamed.HeightUpdateListener
import unnamed.LeftUpdateListener
import unnamed.Logger
import unnamed.MenuEventListener
import unnamed.MenuPositionTask
import unnamed.MevoPositionRequest
import unnamed.MoveGestureDetector
import unnamed.ScaleState
import unnamed.ScaleTouchHandler
import unnamed.ShotType
import unnamed.StaticShotCallback
import unnamed.StaticTrackerFinder
import unnamed.TopUpdateListener
import unnamed.TrackerProvider
import unnamed.TransitionState
import unnamed.WidthUpdateListener
import unnamed.dpToPx
import unnamed.getColorCompat
import unnamed.getDimenPx

/**
 * Holds the whole overlay state in mutable fields shared by the gesture callbacks, the tracker
 * listener and onDraw. Tracker ids use -2 for "none" and -1 for the wide shot. getUserTrackerId
 * yields 0 for a free user crop, or -1 when the crop is wide.
 */
@SuppressLint("LogNotTimber")
class ProductionUiView : BaseCropView, View.OnTouchListener, CropGestureCallback,
    JniComputerVisionProcessor.Listener {
    /**
     * The colors are read from resources in the context constructor and then baked into the paints
     * created there.
     */
    var blueColor = 0
    var redColor = 0
    var manualTrackerColor = 0
    var crossLineColor = 0
    var whiteColor = 0
    var unfocusedCropColor = 0

    var whiteAlpha80Color = 0
    var greenColor = 0
    var blackAlpha40Color = 0
    /**
     * Timestamp of the last animateFreeDrag started during a follow drag; moves less than 100 ms
     * apart only report the crop and do not restart the animation.
     */
    var lastFreeDragTime: Long = 0
    lateinit var gestureController: CropGestureController
    /**
     * The constructor copies this value into gestureController at that moment. TouchHandler reads
     * it live as the delay for its long-press message 1.
     */
    var longPressTimeout: Long = 0

    /**
     * Milliseconds for a transition that spans the whole wide diagonal; updateCurrentCropRect
     * scales it down in proportion to the distance actually covered.
     */
    var fastTransitionTime: Long = 0
    var slowTransitionTime = 0.toLong()

    /**
     * Paired with trackerZoom in getDefaultTapZoom, which uses the smaller of the two for taps and
     * menus.
     */
    var wideZoomLimit = 0.0

    /**
     * Largest zoom factor: resizeRect never lets a crop be smaller than 1/trackerZoom of the wide
     * frame, so 4.0 gives a minimum side of 0.25.
     */
    var trackerZoom = 0.0

    lateinit var liveBorderPaint: Paint

    lateinit var recordBorderPaint: Paint

    lateinit var targetPaint: Paint

    lateinit var trackerPaint: Paint

    lateinit var crossLinePaint: Paint

    lateinit var selectedTrackerPaint: Paint

    lateinit var dimPaint: Paint

    lateinit var dashPaint: Paint

    lateinit var transitionPaint: Paint

    lateinit var adjustedPaint: Paint

    lateinit var outerPaint: Paint
    /**
     * True while a drag moves the live crop itself, reported as FREE_DRAG, rather than only the
     * target outline; it is decided in findSelectedTracker and cleared at gesture end or when the
     * menu closes.
     */
    var followingCrop: Boolean = false
    /**
     * The kind of change last passed to updateCurrentCropRect. renderCropRect dereferences it, so
     * it must be set before the first rendered frame.
     */
    var interactionType: InteractionType? = null
    var trackerProvider: TrackerProvider? = null
    /**
     * Latest tracker map from the vision processor. updateCropRect uses it to tell whether
     * activeTrackerId still names a live tracker.
     */
    var trackersMap: MutableMap<Int, TrackerRect>
    /**
     * Face and manual tracker entries, rebuilt on each tracker update. With a StaticTrackerFinder,
     * updateStaticShots fills manualRects with hit areas instead.
     */
    var faceRects: MutableList<Pair<Int, NormalizedRect>>
    var manualRects: MutableList<Pair<Int, NormalizedRect>>
    /**
     * Crop rectangle per tracker id; findSelectedTracker and onGestureEnd center crops on these.
     */
    var trackerRects: MutableMap<Int, NormalizedRect>

    /**
     * The crop the output currently shows, set from renderCropRect through updateCropRect.
     */
    var currentCropRect: NormalizedRect? = null
    /**
     * Crop drawn while animateFreeDrag or setCropRect is active; onDraw prefers it over
     * currentCropRect.
     */
    var animationCropRect: NormalizedRect? = null
    /**
     * Crop under the user's fingers during a gesture. Null between gestures, and
     * findSelectedTracker only picks a new one while it is null.
     */
    var targetCropRect: NormalizedRect? = null
    /**
     * Destination of a pending transition or free drag, drawn as a translucent outline;
     * renderCropRect clears it once the rendered crop reaches it.
     */
    var transitionCropRect: NormalizedRect? = null

    /**
     * Last wide state sent to listener.onWideChanged, so the callback fires only when the state
     * flips.
     */
    var wideNow = false
    /**
     * Frame countdown for a fast or slow transition. It is created once in updateCurrentCropRect
     * and advanced per frame in renderCropRect.
     */
    var transitionState: TransitionState? = null
    var cropAnimator: AnimatorSet? = null
    /**
     * Pixels added on each side around a static shot's center to make its touch target, 32 dp.
     */
    var trackerInset = 0
    /**
     * When set, onDraw also outlines currentCropRect with the green adjustedPaint even while an
     * animation crop is drawn.
     */
    var debugRealTransition = false

    var externalTouchListener: View.OnTouchListener? = null
    /**
     * View bounds minus the touch offsets. It is mirrored into gestureController.touchBounds, and
     * an ACTION_DOWN outside it starts no gesture.
     */
    val contentBounds: Rect = Rect()
    var touchOffsetLeft = 0
    var touchOffsetTop = 0
    var touchOffsetRight = 0
    var touchOffsetBottom = 0

    var videoFormat: FrameInfo? = null
    val touchHandler: TouchHandler
    /**
     * Tracker the crop is following, or one of the sentinel ids -2, -1 or 0.
     */
    var activeTrackerId = 0
    /**
     * When not -2, onGestureEnd selects this tracker and reactivates it. onTrackersUpdated resets
     * it to -2 once the id shows up in an update.
     */
    var ignoredTrackerId = 0
    /**
     * Tracker picked by the current gesture. It is reset to -2 at gesture start, on a two-finger
     * crop and at gesture end.
     */
    var selectedTrackerId = 0
    /**
     * drawTrackers skips the tracker with this id.
     */
    var hiddenTrackerId = 0
    var selectedIsFaceTracker = false
    /**
     * Tracker the user just adjusted. Following it is skipped in the next update that contains it,
     * after which it is reset to -2.
     */
    var adjustedTrackerId = 0
    /**
     * A tracker moved by the user within the last 300 ms is not followed, so the crop does not
     * snap back while the user is placing it.
     */
    var lastTrackedId = 0
    var lastTrackedTime: Long = 0

    /**
     * Positions the user dragged manual trackers to, drawn instead of the reported ones; an entry
     * is removed when that tracker is reported again as manual.
     */
    var adjustedRects = HashMap<Int, NormalizedRect>()
    /**
     * Set by updateCropRect only for a non-wide user crop (id 0). It stops onTrackersUpdated from
     * adopting the processor's active tracker.
     */
    var trackerLocked = false
    /**
     * draggingTracker means the selected manual tracker moves with the finger; adjustingTracker
     * means the target crop is cutting through the selected tracker, as decided in
     * updateAdjustmentState.
     */
    var draggingTracker = false
    var adjustingTracker = false
    /**
     * Pixel point of the previous accepted move; each move shifts the target crop by the
     * normalized difference from it.
     */
    var lastTouchPoint: PointF? = null

    @JvmField
    var cropGestureListener: CropGestureListener? = null

    @JvmField
    var listener: CropChangeListener? = null
    /**
     * Per-gesture flags, all reset on ACTION_DOWN in onTouch.
     */
    var gestureInProgress = false
    var gestureMoved = false
    var gestureScaled = false
    var gestureType: GestureType? = null
    var cropRectDragging = false
    /**
     * Target crop at scale begin. Each scale change multiplies this base, not the previous result,
     * so factors are not compounded.
     */
    var scaleBaseRect: NormalizedRect? = null
    /**
     * Set by startDashAnimation; together with followingCrop it decides whether onDraw draws the
     * dashed line.
     */
    var transitionDashPanel = false
    var transitionPath = Path()
    var dashAnimator: ValueAnimator? = null
    var uiVisible = true
    /**
     * Lock icon for manual trackers, decoded the first time manual trackers are drawn and then
     * reused.
     */
    var lockBitmap: Bitmap? = null

    /**
     * Creates only the collections and the touch handler. No paints, colors or gesture controller
     * are built, so only code that avoids them can run on such an instance.
     */
    constructor() : super(null, null) {
        Paint()
        trackerProvider = null
        trackersMap = HashMap()
        faceRects = ArrayList()
        manualRects = ArrayList()
        trackerRects = HashMap()
        touchHandler = TouchHandler()
    }

    /**
     * Reads the sizes and colors from resources and builds the gesture controller and every paint
     * the drawing code uses.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        Paint()
        trackerProvider = null
        trackersMap = HashMap()
        faceRects = ArrayList()
        manualRects = ArrayList()
        trackerRects = HashMap()
        touchHandler = TouchHandler()

        // These thicknesses live in the companion object, so every instance built writes the same
        // shared values.
        borderThickness =
            context.getDimenPx(R.dimen.crop_border_thickness).toFloat()
        halfBorderThickness = borderThickness / 2.0f
        outerThickness =
            context.getDimenPx(R.dimen.crop_outer_thickness).toFloat()
        trackerThickness =
            context.getDimenPx(R.dimen.crop_tracker_thickness).toFloat()
        trackerOuterThickness =
            context.getDimenPx(R.dimen.crop_tracker_outer_thickness).toFloat()
        crossLineThickness =
            context.getDimenPx(R.dimen.cross_line_thickness).toFloat()
        dashUnit =
            context.getDimenPx(R.dimen.crop_tracker_thickness)


        // Asks Android to call onDraw for this view even if the base class would otherwise skip
        // drawing.
        setWillNotDraw(false)

        val context = getContext()
        blueColor = context.getColorCompat(R.color.blue)
        redColor = context.getColorCompat(R.color.red)
        manualTrackerColor = context.getColorCompat(R.color.manual_tracker_color)
        crossLineColor = context.getColorCompat(R.color.cross_line_color)
        whiteColor = context.getColorCompat(R.color.white)
        unfocusedCropColor = context.getColorCompat(R.color.unfocused_crop_color)
        whiteAlpha80Color = context.getColorCompat(R.color.white_alpha_80)
        greenColor = context.getColorCompat(R.color.green_a50)
        blackAlpha40Color = context.getColorCompat(R.color.black_alpha_40)

        gestureController = CropGestureController(context)
        gestureController.longPressTimeout = longPressTimeout
        liveBorderPaint = createPaint(
            Paint.Style.STROKE, borderThickness, blueColor
        )
        recordBorderPaint = createPaint(
            Paint.Style.STROKE,
            borderThickness,
            redColor
        )
        // This must run after both border paints exist, because it recolors them; it starts in the
        // non-live blue.
        setLive(false)
        targetPaint = createPaint(
            Paint.Style.STROKE, borderThickness, Color.WHITE
        )
        trackerPaint = createPaint(
            Paint.Style.STROKE,
            trackerThickness,
            manualTrackerColor
        )
        crossLinePaint = createPaint(
            Paint.Style.STROKE, crossLineThickness, crossLineColor
        )
        selectedTrackerPaint = createPaint(
            Paint.Style.STROKE,
            trackerThickness,
            whiteColor
        )
        dimPaint = createPaint(
            Paint.Style.FILL, 0f, unfocusedCropColor
        )
        transitionPaint = createPaint(
            Paint.Style.STROKE, borderThickness, whiteAlpha80Color
        )
        adjustedPaint = createPaint(
            Paint.Style.STROKE, borderThickness, greenColor
        )
        outerPaint = createPaint(
            Paint.Style.STROKE,
            trackerOuterThickness,
            blackAlpha40Color
        )

        dashPaint =
            createPaint(Paint.Style.STROKE, dashUnit.toFloat(), Color.WHITE)
        // Gives dashPaint its dash effect before any dash animation has run.
        setTransitionDashPath(0f)

        trackerInset = context.dpToPx(32)
        createPaint(Paint.Style.STROKE, borderThickness, 0xFF00FF00.toInt())
    }

    /**
     * Picks the tracker and target crop when a gesture first needs a target. It returns at once if
     * a target already exists, so repeated calls during one gesture keep the first choice.
     * gestureState is non-null only for scale begin, where it carries both finger positions. When
     * no tracker applies, the target comes from the current crop. Single touches outside the crop
     * get a default-zoom crop centered on the touch instead.
     */
    fun findSelectedTracker(positionPoint: PointF, gestureState: GestureState?) {
        if (targetCropRect != null) {
            return
        }
        val rect: NormalizedRect = toNormalized(positionPoint)
        val hasGesture = gestureState != null
        val secondFingerInRect: Boolean
        if (hasGesture) {
            val gestureRectMin: NormalizedRect =
                toNormalized(PointF(gestureState!!.firstX!!, gestureState.firstY!!))
            val gestureRectMax: NormalizedRect =
                toNormalized(PointF(gestureState.secondX!!, gestureState.secondY!!))
            // True only when both fingers lie inside the current crop; checks the left and top of
            // the normalized point rects.
            secondFingerInRect =
                currentCropRect!!.contains(gestureRectMin.getLeft(), gestureRectMin.getTop()) &&
                        currentCropRect!!.contains(gestureRectMax.getLeft(), gestureRectMax.getTop())
        } else {
            secondFingerInRect = false
        }

        // Tracker hit testing runs for single touches, or when both fingers are inside the crop. A
        // miss falls back to the active tracker if the touch lies inside the current crop and the
        // provider still finds that tracker there.
        if (!hasGesture || secondFingerInRect) {
            val targetRect: NormalizedRect = toNormalized(positionPoint)
            var tracker: Pair<Int, out NormalizedRect> = trackerProvider!!.getTrackerAtPoint(targetRect, manualRects)
            if (tracker.first == -1 && activeTrackerId > 0) {
                val activeTracker: Pair<Int, out NormalizedRect> =
                    trackerProvider!!.getTrackerInRect(currentCropRect!!, activeTrackerId, manualRects)
                val searchRect: NormalizedRect = currentCropRect!!
                if (activeTracker.first == activeTrackerId && searchRect.contains(
                        targetRect.getLeft(),
                        targetRect.getTop()
                    )
                ) {
                    tracker = activeTracker
                }
            }
            if (tracker.first != -1) {
                selectedTrackerId = tracker.first
                selectedIsFaceTracker = (tracker.second as TrackerRect).isFaceTracker()
            }
            Log.d(TAG, "findSelectedTracker:" + isTrackerSelected())
        }

        val activeTrackerSelected = selectedTrackerId == activeTrackerId
        var trackerCropSet = false
        // A selected tracker sets the target when it is not the active one, or when it is the
        // current transition's tracker. The target is centered on that tracker's crop, shifted to
        // its user-adjusted center and grown to at least the trackerZoom minimum.
        if (isTrackerSelected() && (!activeTrackerSelected || (activeTrackerId == transitionState?.trackerId))) {
            if (trackerRects.containsKey(selectedTrackerId)) {
                val cropRect: NormalizedRect = trackerRects[selectedTrackerId]!!
                if (adjustedRects.containsKey(selectedTrackerId)) {
                    val adjustedRect: NormalizedRect = adjustedRects[selectedTrackerId]!!
                    val dx: Float = adjustedRect.centerX() - cropRect.centerX()
                    val dy: Float = adjustedRect.centerY() - cropRect.centerY()
                    cropRect.offset(dx, dy)
                }
                setTargetCrop(
                    clampToWide(
                        resizeRect(
                            cropRect,
                            cropRect.width().toDouble(),
                            cropRect.height().toDouble(),
                            trackerZoom
                        )
                    )
                )
                trackerCropSet = true
            }
        }
        if (!trackerCropSet) {
            // A single touch outside the current crop that did not hit the active tracker aims a
            // default-zoom crop at the touch point; with a default zoom of 2, the target is
            // 0.5×0.5 centered there before clamping.
            if (!hasGesture && !currentCropRect!!.contains(
                    rect.getLeft(),
                    rect.getTop()
                ) && !activeTrackerSelected
            ) {
                val zoomedCrop: NormalizedRect = zoomToDefault(currentCropRect!!)
                val dx: Float = rect.getLeft() - zoomedCrop.centerX()
                val dy: Float = rect.getTop() - zoomedCrop.centerY()
                zoomedCrop.offset(dx, dy)
                setTargetCrop(clampToWide(zoomedCrop))
            } else {
                var normalizedCrop: NormalizedRect = currentCropRect!!.clone()
                // Following is off only when the crop is wide or two fingers are used, while both
                // fingers are not inside the crop and the active tracker is not selected. A single
                // finger inside a zoomed crop therefore gives true, and the live crop is dragged
                // directly.
                followingCrop = !((isWideCrop() || hasGesture) && !secondFingerInRect && !activeTrackerSelected)

                if (followingCrop) {
                    transitionCropRect = null
                    lastFreeDragTime = System.currentTimeMillis()
                    if (!activeTrackerSelected) {
                        // Starting a follow drag on something other than the active tracker makes
                        // the user crop (0), or the wide id -1 if wide, active.
                        setActiveTracker(getUserTrackerId())
                    }
                }
                // The target's size depends on the case. A wide crop gets the default zoom. Two
                // fingers get the rectangle they span, unless that is shorter than the trackerZoom
                // minimum crop. A non-following target is then centered on the touch point.
                if (!secondFingerInRect) {
                    if (isWideCrop()) {
                        normalizedCrop = zoomToDefault(currentCropRect!!)
                    } else if (hasGesture) {
                        val lengthenedGestureRect: NormalizedRect =
                            CropGestureController.buildTwoFingerRect(positionPoint, gestureState!!)
                                .divide(getViewSize())
                        normalizedCrop = zoomToRect(currentCropRect!!, trackerZoom)
                        if (!(lengthenedGestureRect.height() < normalizedCrop.height())) {
                            normalizedCrop = lengthenedGestureRect
                        }
                    }
                    if (!followingCrop) {
                        normalizedCrop.offset(
                            rect.getLeft() - normalizedCrop.centerX(),
                            rect.getTop() - normalizedCrop.centerY()
                        )
                    }
                }
                setTargetCrop(clampToWide(normalizedCrop))
            }
        }
        // Sent with false whenever this method gets past its early return; onGestureEnd later
        // reports true.
        listener?.onGestureFinished(false)
    }

    /**
     * Ends a gesture and commits its result; cropRect is the two-finger rectangle in normalized
     * units, or null. Taps cut to a tapped tracker or to a zoomed crop at the tap point. Drags and
     * scales commit the target, move or adjust the selected tracker, or finish a free-drag
     * animation. All gesture fields are then reset.
     */
    fun onGestureEnd(positionPoint: PointF, cropRect: NormalizedRect?) {
        val interactionType: InteractionType = InteractionType.CUT
        Log.d(
            TAG,
            "onGestureEnd: positionX=" + positionPoint.x + ", positionY=" + positionPoint.y
        )
        gestureInProgress = false
        // A tap is a normal gesture that neither moved nor scaled. A two-finger crop counts only
        // when nothing moved and no tracker drag, adjustment or follow is in progress.
        val tap = !gestureScaled && !gestureMoved && gestureType == GestureType.NORMAL
        val twoFingers =
            gestureType == GestureType.TWO_FINGERS_CROP && !gestureMoved && !draggingTracker && !adjustingTracker && !followingCrop
        // Read before findSelectedTracker runs, since that call can change the selected id.
        val trackerInsideCrop = selectedTrackerId == activeTrackerId
        // For a tap with no accepted move, no target exists yet, and this call creates one at the
        // lift point.
        findSelectedTracker(positionPoint, null)
        val targetRect: NormalizedRect = toNormalized(positionPoint)
        if (tap || twoFingers) {
            val tracker: Pair<Int, out NormalizedRect> = trackerProvider!!.getTrackerAtPoint(targetRect, manualRects)
            // A one-finger tap, without scaling, on a tracker whose rect type is not 0 cuts
            // straight to that tracker's crop and makes it active.
            if (!twoFingers && !gestureScaled && (tracker.second as TrackerRect).getRectType() != 0) {
                setActiveTracker(tracker.first)
                updateCurrentCropRect(
                    clampToWide(trackerRects[tracker.first]!!),
                    InteractionType.SELECT_TRACKER
                )
            } else {
                var targetIsSet = false
                var crop: NormalizedRect
                // The two-finger rectangle becomes the target. It is kept unless it is shorter
                // than the trackerZoom crop. Plain taps always switch to the default-zoom crop.
                // resizeRect keeps the center, so centering on targetCropRect also centers the
                // result on the tap. For example, a 0.5 crop tapped at x 0.9 gets left 0.65, which
                // clamps to 0.5.
                if (twoFingers && cropRect != null) {
                    setTargetCrop(clampToWide(cropRect))
                    targetIsSet = true
                }
                crop = targetCropRect!!.clone()
                val zoomedCrop: NormalizedRect =
                    if (twoFingers) zoomToRect(crop, trackerZoom) else zoomToDefault(crop)
                if (!targetIsSet || crop.height() < zoomedCrop.height()) {
                    crop = zoomedCrop
                }
                val dx: Float = targetRect.getLeft() - targetCropRect!!.centerX()
                val dy: Float = targetRect.getTop() - targetCropRect!!.centerY()
                crop.offset(dx, dy)
                updateCurrentCropRect(clampToWide(crop), interactionType)
                setActiveTracker(getUserTrackerId())
            }
        } else {
            // Drag or scale path. An ignored tracker id overrides the selection and forces it to
            // be selected.
            var selectTracker = isTrackerSelected() && !touchHandler.handlingTouch
            val ignoredId = ignoredTrackerId
            val hasIgnoredTracker = ignoredId != -2
            if (hasIgnoredTracker) {
                selectedTrackerId = ignoredId
                selectTracker = true
            }
            // The target is committed unless the crop was following the finger, or the touch
            // handler is busy and no tracker is selected.
            val updateCrop = !(!selectTracker && touchHandler.handlingTouch || followingCrop)
            if (isTrackerSelected()) {
                val trackerRect: TrackerRect = trackerProvider!!.getTrackerById(selectedTrackerId, manualRects)
                // A dragged manual tracker is moved to the target's center. The copy stored in
                // adjustedRects is what drawTrackers shows, and the lastTracked stamp keeps the
                // crop from following it for 300 ms.
                if (draggingTracker) {
                    lastTrackedId = selectedTrackerId
                    lastTrackedTime = System.currentTimeMillis()
                    val dx: Float = targetCropRect!!.centerX() - trackerRect.centerX()
                    val dy: Float = targetCropRect!!.centerY() - trackerRect.centerY()
                    trackerRect.offset(dx, dy)
                    adjustedRects[selectedTrackerId] = trackerRect.clone()
                    Logger.log("moveTracker: trackerId=$selectedTrackerId, rect=$trackerRect")
                }
                if (adjustingTracker) {
                    adjustedTrackerId = selectedTrackerId
                    if (trackerRect.isValid()) {
                        val adjustedCropRect: NormalizedRect = targetCropRect!!
                        // This cast means tracker adjustment assumes a StaticTrackerFinder
                        // provider; the new crop goes to its static-shot callback.
                        val finder = trackerProvider as StaticTrackerFinder
                        Logger.log("updateAdjustment: trackerId=$selectedTrackerId, adjustedCropRect=$adjustedCropRect")
                        finder.listener?.updateStaticShot(selectedTrackerId, adjustedCropRect)
                    } else {
                        Log.d(
                            TAG,
                            "onGestureEnd: Rect is invalid. selectedTrackerId: [" + selectedTrackerId + "] rect: [" + trackerRect + "]"
                        )
                    }
                } else {
                    // Ending the gesture on a face tracker marks it adjusted, so the next update
                    // skips following it once. The user crop then becomes active.
                    if (selectedIsFaceTracker) {
                        adjustedTrackerId = selectedTrackerId
                        Logger.log("resetAdjustment: trackerId=$adjustedTrackerId")
                    }
                    setActiveTracker(getUserTrackerId())
                }
            } else if (!touchHandler.handlingTouch) {
                setActiveTracker(getUserTrackerId())
            }
            if (updateCrop) {
                updateCurrentCropRect(clampToWide(targetCropRect!!), interactionType)
                // After committing, an adjusted selected tracker or an ignored tracker becomes
                // active again, so following resumes on it.
                if (selectTracker && adjustingTracker || hasIgnoredTracker) {
                    setActiveTracker(selectedTrackerId)
                }
            } else if (trackerInsideCrop && !adjustingTracker && !followingCrop) {
                setActiveTracker(getUserTrackerId())
            }
        }
        selectedTrackerId = -2
        selectedIsFaceTracker = false
        draggingTracker = false
        adjustingTracker = false
        gestureInProgress = false
        // A free drag that moved or scaled finishes with a 500 ms animation to the target, and
        // ownership is dismissed when it ends. The target is kept as transitionCropRect so
        // renderCropRect can clear it once the output reaches it.
        if (followingCrop && (gestureMoved || gestureScaled)) {
            animateFreeDrag(targetCropRect!!, 500)
            cropAnimator!!.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    dismissCropOwnership()
                }
            })
            updateCurrentCropRect(targetCropRect!!, InteractionType.FREE_DRAG)
            transitionCropRect = targetCropRect
        }
        // Clearing the target ends the gesture's outline and lets the next gesture pick a fresh
        // one.
        setTargetCrop(null)
        followingCrop = false
        listener?.onGestureFinished(true)
    }

    /**
     * Tells cropGestureListener that the view no longer drives the crop; it does nothing if no
     * listener is set.
     */
    fun dismissCropOwnership() {
        Log.d(TAG, "dismissCropOwnership")
        if (cropGestureListener != null) {
            cropGestureListener!!.onDismissCrop()
        }
    }

    /**
     * On BEGIN, picks the tracker and target, which findSelectedTracker leaves non-null, and
     * stores that target as the scale base. On CHANGE, resizes the target around its own center to
     * base × factor, clamped to the wide frame. For example, a base width of 0.5 and a factor of
     * 1.4 give 0.7, while a factor of 0.3 with trackerZoom 4 gives 0.15, which is raised to 0.25.
     */
    fun onGestureScale(
        gestureState: GestureState,
        newScaleValue: Float,
        oldScalueValue: Float,
        scaleState: ScaleState,
        positionPoint: PointF
    ) {
        Log.d(
            TAG,
            "onGestureScale: type=" + gestureState.type + ", newScaleValue=" + newScaleValue + ", oldScalueValue=" + oldScalueValue + ", scaleState=" + scaleState
        )
        if (scaleState == ScaleState.BEGIN) {
            gestureScaled = true
            gestureInProgress = true
            findSelectedTracker(positionPoint, gestureState)
            scaleBaseRect = NormalizedRect(targetCropRect!!)
        } else if (scaleState == ScaleState.CHANGE && scaleBaseRect != null) {
            val wd: Float = scaleBaseRect!!.width() * newScaleValue
            val ht: Float = scaleBaseRect!!.height() * newScaleValue
            setTargetCrop(
                clampToWide(
                    resizeRect(
                        targetCropRect!!,
                        wd.toDouble(),
                        ht.toDouble(),
                        trackerZoom
                    )
                )
            )
        }
    }

    /**
     * Records the gesture type. A long tap queues TouchHandler message 1, which opens the menu,
     * unless one is already pending; a two-finger crop drops any tracker selection.
     */
    fun onGestureTransformed(type: GestureType?) {
        Log.d(TAG, "onGestureTransformed: type=" + type)
        gestureType = type
        if (type == GestureType.LONG_TAP) {
            val handler: TouchHandler = touchHandler
            if (!handler.hasMessages(1)) {
                handler.sendEmptyMessage(1)
            }
        } else if (type == GestureType.TWO_FINGERS_CROP) {
            selectedTrackerId = -2
        }
    }

    /**
     * Turns the dashed line's animation on or off with the 250 ms period used when no menu action
     * is given.
     */
    private fun setDrawTransition(
        drawOutline: Boolean,
    ) {
        startDashAnimation(drawOutline, null)
    }

    /**
     * Called with the crop actually rendered for a frame; empty rects are ignored. During a
     * transition each call counts one frame: the frame that reaches totalFrames zeroes the
     * counters and dismisses ownership. Otherwise, if the transition's tracker is no longer found
     * inside the pending rect, the user crop becomes active. Face follow and other kinds drop the
     * transition state.
     */
    fun renderCropRect(calculatedCropRect: NormalizedRect) {
        if (calculatedCropRect.isEmpty) {
            return
        }
        var clearCurrentState = false
        when (interactionType!!) {
            InteractionType.FAST_TRANSITION, InteractionType.SLOW_TRANSITION -> {
                val transition: TransitionState? = transitionState
                if (transition != null) {
                    // With totalFrames 15, the fifteenth call ends the transition; delayFrames
                    // counts down only on calls that do not end it.
                    transition.elapsedFrames++
                    if (transition.elapsedFrames == transition.totalFrames) {
                        transition.totalFrames = 0
                        transition.elapsedFrames = transition.totalFrames
                        transition.delayFrames = transition.elapsedFrames
                        clearCurrentState = true
                    } else if (transition.delayFrames > 0) {
                        transition.delayFrames--
                    }
                    if (clearCurrentState) {
                        dismissCropOwnership()
                    } else {
                        val pendingRect = transitionCropRect
                        if (pendingRect != null) {
                            val transitionTargetTrackerId: Int = transition.trackerId
                            val targetInfo: Pair<Int, out NormalizedRect> =
                                trackerProvider!!.getTrackerInRect(
                                    clampToWide(pendingRect),
                                    transitionTargetTrackerId,
                                    manualRects
                                )
                            if (targetInfo.first != transitionTargetTrackerId) {
                                setActiveTracker(getUserTrackerId())
                            }
                        }
                    }
                }
            }
            InteractionType.FACE_FOLLOW -> {
                transitionCropRect = null
                transitionState = null
            }
            else -> transitionState = null
        }
        val transitionRect = transitionCropRect
        // The rendered crop, in pixels, has reached the pending destination within tolerance. All
        // transition and animation state is cleared, and a transition that also ran out of frames
        // falls back to CUT.
        if (transitionRect != null && calculatedCropRect.multiply(getViewSize()).equalsWithInaccuracy(
                toPixelRect(transitionRect)
            )
        ) {
            Log.d(TAG, "renderCropRect: (currentCropRect).equals(transitionCropRect)")
            if (cropAnimator != null) {
                dismissCropOwnership()
            }
            transitionState = null
            transitionCropRect = null
            cancelCropAnimation()
            animationCropRect = null
            transitionCropRect = null
            transitionState = null
            if (clearCurrentState) {
                interactionType = InteractionType.CUT
            }
        }
        updateCropRect(calculatedCropRect)
    }

    /**
     * Runs or stops the crawling dashes on the line from the shown crop to the target. The period
     * depends on the menu action's ordinal: 500 ms for 3, 1500 ms for 4 and 250 ms otherwise. The
     * phase sweeps 0 to 100 px per period and repeats forever. Each frame rebuilds the dash effect
     * and redraws, and when the animation ends, including by cancel, the phase returns to 0.
     */
    fun startDashAnimation(
        dashing: Boolean,
        menuItem: CropArcMenu.MenuEntry.MenuAction?
    ) {
        val duration: Long
        duration =
            if (menuItem != null) {
                when (menuItem.ordinal) {
                    3 -> 500L
                    4 -> 1500L
                    else -> 250L
                }
            } else {
                250L
            }
        transitionDashPanel = dashing
        // A new animation replaces any running one, so only one updates the dash phase at a time.
        if (dashing) {
            if (dashAnimator != null) {
                dashAnimator!!.cancel()
            }
            dashAnimator = ValueAnimator.ofFloat(0f, 100f)
            dashAnimator?.let { animator ->
                animator.duration = duration
                animator.interpolator = LinearInterpolator()
                animator.repeatCount = ValueAnimator.INFINITE
                animator.addUpdateListener { animation ->
                    val phase = animation.animatedValue as Float
                    setTransitionDashPath(phase)
                    invalidate()
                }

                animator.addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        setTransitionDashPath(0f)
                    }
                })
            }
            dashAnimator?.start()
        } else if (dashAnimator != null) {
            dashAnimator?.cancel()
        }
    }

    /**
     * Cuts to the full 1×1 frame and marks the wide shot (-1) active without locking.
     */
    fun resetCropToWide() {
        activeTrackerId = -1
        trackerLocked = false
        val wideRect: NormalizedRect =
            NormalizedRect(0f, 0f, getWideWidth(), getWideHeight())
        updateCurrentCropRect(wideRect, InteractionType.WIDE)
        invalidate()
    }

    /**
     * The full frame must become the target before showMenu, because showMenu returns without a
     * target. The WIDE shot type keeps the add-tracker entry out of the menu.
     */
    fun resetToWide(position: PointF) {
        val wideRect: NormalizedRect =
            NormalizedRect(
                0f,
                0f,
                getWideWidth(),
                getWideHeight()
            )
        targetCropRect = wideRect
        touchHandler.showMenu(position, ShotType.WIDE)
        invalidate()
    }

    /**
     * Sets the followed tracker and unlocks. The wide id -1 also cuts to wide, unless a transition
     * is in progress.
     */
    fun setActiveTracker(id: Int) {
        activeTrackerId = id
        trackerLocked = false
        if (id == -1 && transitionState == null) {
            resetCropToWide()
        }
    }

    /**
     * Stores the rendered crop and reacts only when the wide state flips. When leaving wide, an
     * active id that is neither -2, a live tracker nor the ignored one becomes 0, the user crop.
     * When entering wide, an id of 0 becomes -1. The lock is then set only for a user crop that is
     * not wide.
     */
    fun updateCropRect(cropRect: NormalizedRect) {
        currentCropRect = cropRect
        invalidate()
        val isWide = isWideCrop()
        if (wideNow != isWide) {
            wideNow = isWide
            if (activeTrackerId != -2 && !trackersMap.containsKey(activeTrackerId) && !isWide && activeTrackerId != ignoredTrackerId) {
                activeTrackerId = 0
            }
            if (activeTrackerId == 0 && isWide) {
                activeTrackerId = -1
            }
            trackerLocked = activeTrackerId == 0 && !isWide
            listener?.onWideChanged(isWide)
        }
    }

    /**
     * Only with a StaticTrackerFinder: each request's center becomes a pixel hit area grown by
     * trackerInset on every side, stored normalized in manualRects. The request's full rect goes
     * into trackerRects under the same id. Both lists are rebuilt from scratch on each call.
     */
    fun updateStaticShots(staticShotRequests: List<MevoPositionRequest>) {
        if (trackerProvider is StaticTrackerFinder) {
            Log.d(TAG, "updateStaticShots")
            manualRects.clear()
            trackerRects.clear()
            staticShotRequests.forEach {
                val staticShotPixelRect = toPixelRect(it.rect.toCenterPoint())
                staticShotPixelRect.inset(-trackerInset.toFloat())
                val normalizedInsetStaticShotPixelRect =
                    staticShotPixelRect.divide(getViewSize())
                manualRects.add(Pair(it.id, normalizedInsetStaticShotPixelRect))
                trackerRects[it.id] = it.rect
            }
            invalidate()
        }
    }

    /**
     * Sets the drawn animation crop, clamped to the wide frame, without reporting anything to
     * listeners.
     */
    fun setCropRect(left: Double, top: Double, width: Double, height: Double) {
        val resizeRect: NormalizedRect =
            NormalizedRect(left, top, width, height)
        animationCropRect = clampToWide(resizeRect)
        invalidate()
    }

    /**
     * Replacing the target clears adjustingTracker, which is recomputed only while a tracker is
     * selected.
     */
    fun setTargetCrop(cropRect: NormalizedRect?) {
        targetCropRect = cropRect
        adjustingTracker = false
        if (isTrackerSelected()) {
            updateAdjustmentState()
        }
        invalidate()
    }

    fun setExternalOnTouchListener(externalTouchListener: View.OnTouchListener?) {
        this.externalTouchListener = externalTouchListener
    }

    /** Drops what the screen left on the view when it goes: an open arc menu, pending touches and animations, the listeners. */
    fun reset() {
        touchHandler.closeMenu()
        touchHandler.removeCallbacksAndMessages(null)
        gestureController.longPressHandler.removeCallbacksAndMessages(null)
        gestureController.twoFingerHandler.removeCallbacksAndMessages(null)
        gestureController.gestureState = null
        cancelCropAnimation()
        dashAnimator?.cancel()
        cropGestureListener = null
        externalTouchListener = null
    }

    /**
     * Insets the view by the four touch offsets; with a width of 1080 and offsets of 24, the touch
     * area spans x 24 to 1056.
     */
    fun updateContentBounds() {
        contentBounds.left = touchOffsetLeft
        contentBounds.top = touchOffsetTop
        contentBounds.right = width - touchOffsetRight
        contentBounds.bottom = height - touchOffsetBottom
    }

    /**
     * Keeps the gesture controller's touch bounds equal to the content bounds after a resize.
     */
    public override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        updateContentBounds()
        val touchBounds: Rect = gestureController.touchBounds
        touchBounds.left = contentBounds.left
        touchBounds.top = contentBounds.top
        touchBounds.right = contentBounds.right
        touchBounds.bottom = contentBounds.bottom
    }

    /**
     * Only an open arc menu receives forwarded events.
     */
    override fun forwardTouchEvent(event: MotionEvent) {
        if (touchHandler.menu != null) {
            touchHandler.dispatchTouch(event)
        }
    }

    /**
     * Handles all touches; it always returns true, so the view keeps getting the rest of each
     * gesture. Without a menu it repeats the gesture controller's move logic inline. This assumes
     * the move detector's listener is a CropGestureController and its callback is this view. The
     * scale detector and TouchHandler then see the same event. With a menu open, events go only to
     * the menu.
     */
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        if (touchHandler.menu == null) {
            val controller: CropGestureController = gestureController
            val moveDetector: MoveGestureDetector = controller.moveDetector
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    val moveListener = moveDetector.listener
                    if (moveListener != null) {
                        val pointerCount = event.pointerCount
                        val x = event.x
                        val y = event.y
                        val moveController = moveListener as CropGestureController
                        Log.d(CropGestureController.TAG, "onMoveBegin: pointerCount=$pointerCount")
                        // A gesture starts only inside the touch bounds with at most two pointers.
                        // It schedules the long-press runnable and the two-finger check, then
                        // resets this view's per-gesture fields.
                        if (moveController.touchBounds.contains(x.toInt(), y.toInt()) && pointerCount <= 2) {
                            moveController.gestureStartTime = System.currentTimeMillis()
                            moveController.gestureState = GestureState(pointerCount, x, y)
                            moveController.longPressHandler.postDelayed(
                                moveController.longPressRunnable,
                                moveController.longPressTimeout
                            )
                            moveController.twoFingerHandler.postDelayed(
                                { moveController.checkTwoFingerGesture() },
                                CropGestureController.twoFingerDelay
                            )
                            val callback = moveController.touchCallback
                            if (callback != null) {
                                val positionPoint = PointF(x, y)
                                val callbackView = callback as ProductionUiView
                                Log.d(
                                    TAG,
                                    "onGestureBegin: positionX=" + positionPoint.x + ", positionY=" + positionPoint.y
                                )
                                callbackView.gestureInProgress = false
                                callbackView.adjustingTracker = false
                                callbackView.gestureMoved = false
                                callbackView.gestureScaled = false
                                callbackView.gestureType = GestureType.NORMAL
                                callbackView.lastTouchPoint = positionPoint
                                callbackView.selectedTrackerId = -2
                            }
                        }
                    }
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    val moveListener = moveDetector.listener
                    if (moveListener != null) {
                        val pointerCount = event.pointerCount
                        val moveController = moveListener as CropGestureController
                        // A lift with no gesture state, for example one that started outside the
                        // bounds, is ignored. Otherwise pending long-press and two-finger checks
                        // are cancelled first.
                        if (moveController.gestureState != null) {
                            moveController.longPressHandler.removeCallbacksAndMessages(null)
                            moveController.twoFingerHandler.removeCallbacksAndMessages(null)
                            Log.d(CropGestureController.TAG, "onMoveEnd: pointerCount=$pointerCount")
                            val gesturePoint: PointF = moveController.getGesturePoint()
                            val state: GestureState = moveController.gestureState!!
                            val twoFingerRect: NormalizedRect?
                            if (!state.transformed && state.secondX != null && state.secondY != null &&
                                System.currentTimeMillis() - moveController.gestureStartTime <= CropGestureController.twoFingerTapTimeout
                            ) {
                                val cropState: GestureState = moveController.gestureState!!
                                if (!cropState.transformed) {
                                    cropState.type = GestureType.TWO_FINGERS_CROP
                                }
                                cropState.transformed = true
                                twoFingerRect = CropGestureController.buildTwoFingerRect(gesturePoint, cropState)
                                val callback = moveController.touchCallback
                                if (callback != null) {
                                    (callback as ProductionUiView).onGestureTransformed(moveController.gestureState!!.type)
                                }
                            } else {
                                twoFingerRect = null
                            }
                            val callback = moveController.touchCallback
                            if (callback != null) {
                                (callback as ProductionUiView).onGestureEnd(gesturePoint, twoFingerRect)
                            }
                            moveController.gestureState = null
                        }
                    }
                }
                MotionEvent.ACTION_MOVE, MotionEvent.ACTION_POINTER_DOWN, MotionEvent.ACTION_POINTER_UP -> {
                    val firstCoords = MotionEvent.PointerCoords()
                    event.getPointerCoords(0, firstCoords)
                    val secondCoords: MotionEvent.PointerCoords?
                    if (event.pointerCount > 1) {
                        secondCoords = MotionEvent.PointerCoords()
                        event.getPointerCoords(1, secondCoords)
                    } else {
                        secondCoords = null
                    }
                    val moveListener = moveDetector.listener
                    if (moveListener != null) {
                        val pointerCount = event.pointerCount
                        val moveController = moveListener as CropGestureController
                        val tag = CropGestureController.TAG
                        Log.d(tag, "onMoveChange: pointerCount=$pointerCount")
                        val state = moveController.gestureState
                        if (state != null) {
                            var x = firstCoords.x
                            var y = firstCoords.y
                            // With two fingers, the gesture point is their midpoint, and both
                            // finger positions are kept for building the two-finger rectangle.
                            if (secondCoords != null) {
                                // two fingers: track the middle point between them
                                val centerX = (secondCoords.x + x) / 2.0f
                                y = (y + secondCoords.y) / 2.0f
                                state.firstX = x
                                moveController.gestureState!!.firstY = firstCoords.y
                                moveController.gestureState!!.secondX = secondCoords.x
                                moveController.gestureState!!.secondY = secondCoords.y
                                x = centerX
                            }
                            val deltaState: GestureState = moveController.gestureState!!
                            val deltaX = x - deltaState.lastX
                            val deltaY = y - deltaState.lastY
                            val pointerCountChanged = pointerCount != deltaState.pointerCount
                            // When a finger is added or lifted, the jump in the tracked point is
                            // stored as an offset and subtracted, so the crop does not leap. For
                            // example, one finger at x 100 joined by one at 300 gives a midpoint
                            // of 200, an offset of 100, a position of 100 and a move of 0.
                            if (pointerCountChanged) {
                                deltaState.pointerCount = pointerCount
                                deltaState.offsetX = deltaX
                                deltaState.offsetY = deltaY
                                Log.d(tag, "onMoveChange: deltaX=$deltaX, deltaY=$deltaY")
                            }
                            val positionState: GestureState = moveController.gestureState!!
                            val positionX = x - positionState.offsetX
                            val positionY = y - positionState.offsetY
                            if (pointerCountChanged) {
                                positionState.lastX = positionX
                                positionState.lastY = positionY
                            }
                            val moveX = positionX - positionState.lastX
                            val moveY = positionY - positionState.lastY
                            val maxDelta = Math.max(Math.abs(moveX), Math.abs(moveY))
                            // Before the first accepted move the finger must travel moveStep; once
                            // dragging, any 1 px move counts.
                            val step: Float =
                                if (moveController.gestureState!!.dragging) 1.0f else CropGestureController.moveStep
                            Log.d(tag, "onMoveChange: maxDelta=$maxDelta, step=$step")
                            if (pointerCount == 2) {
                                moveController.twoFingerHandler.removeCallbacksAndMessages(null)
                                moveController.checkTwoFingerGesture()
                            }
                            // An accepted move cancels the long press and marks the state as
                            // dragging. It makes sure a target exists, then shifts the target by
                            // the normalized distance from lastTouchPoint.
                            if (maxDelta >= step) {
                                moveController.longPressHandler.removeCallbacksAndMessages(null)
                                val movedState: GestureState = moveController.gestureState!!
                                movedState.transformed = true
                                movedState.dragging = true
                                movedState.lastX = positionX
                                movedState.lastY = positionY
                                val callback = moveController.touchCallback
                                if (callback != null) {
                                    val type = movedState.type
                                    val positionPoint = PointF(positionX, positionY)
                                    val callbackView = callback as ProductionUiView
                                    Log.d(
                                        TAG,
                                        "onGestureMove: type=" + type + ", positionX=" + positionPoint.x + ", positionY=" + positionPoint.y
                                    )
                                    callbackView.findSelectedTracker(positionPoint, null)
                                    callbackView.gestureMoved = true
                                    callbackView.gestureInProgress = true
                                    val movedCrop: NormalizedRect = callbackView.targetCropRect!!.clone()
                                    val newPointRect: NormalizedRect = callbackView.toNormalized(positionPoint)
                                    val lastPointRect: NormalizedRect =
                                        callbackView.toNormalized(callbackView.lastTouchPoint!!)
                                    movedCrop.offset(
                                        newPointRect.getLeft() - lastPointRect.getLeft(),
                                        newPointRect.getTop() - lastPointRect.getTop()
                                    )
                                    // Face tracker selections are skipped here. A selected manual
                                    // tracker starts being dragged. Otherwise, if the active
                                    // tracker is still inside the moved crop, it is stamped so
                                    // following it is held off for 300 ms.
                                    if (!callbackView.selectedIsFaceTracker) {
                                        Log.d(
                                            TAG,
                                            "onGestureMove: isTrackerSelected=" + callbackView.isTrackerSelected()
                                        )
                                        if (callbackView.isTrackerSelected()) {
                                            callbackView.lastTrackedId = callbackView.selectedTrackerId
                                            callbackView.lastTrackedTime = System.currentTimeMillis()
                                            callbackView.draggingTracker = true
                                        } else {
                                            val tracker: Pair<Int, out NormalizedRect> =
                                                callbackView.trackerProvider!!.getTrackerInRect(
                                                    movedCrop,
                                                    callbackView.activeTrackerId,
                                                    callbackView.manualRects
                                                )
                                            Log.d(
                                                TAG,
                                                "onGestureMove: getTrackerInRect=" + tracker.first + " activeTrackerId=" + callbackView.activeTrackerId
                                            )
                                            if (tracker.first != -1) {
                                                val trackerId: Int = tracker.first
                                                val activeId = callbackView.activeTrackerId
                                                if (trackerId == activeId) {
                                                    callbackView.lastTrackedId = activeId
                                                    callbackView.lastTrackedTime = System.currentTimeMillis()
                                                }
                                            }
                                        }
                                    }
                                    callbackView.setTargetCrop(callbackView.clampToWide(movedCrop))
                                    // During a follow drag, each move reports FREE_DRAG, but the
                                    // 500 ms catch-up animation restarts at most every 100 ms.
                                    if (callbackView.followingCrop) {
                                        if (System.currentTimeMillis() - callbackView.lastFreeDragTime > 100L) {
                                            callbackView.lastFreeDragTime = System.currentTimeMillis()
                                            callbackView.animateFreeDrag(callbackView.targetCropRect!!, 500L)
                                        }
                                        callbackView.updateCurrentCropRect(
                                            callbackView.targetCropRect!!,
                                            InteractionType.FREE_DRAG
                                        )
                                    }
                                    callbackView.lastTouchPoint = positionPoint
                                }
                            }
                        }
                    }
                }
            }
            val scaleHandler: ScaleTouchHandler = controller.scaleHandler
            val scaleAction = event.actionMasked
            // Multi-touch turns on at a second pointer and off at the final lift; the scale
            // detector gets every event.
            if (scaleAction != MotionEvent.ACTION_UP) {
                if (scaleAction == MotionEvent.ACTION_POINTER_DOWN) {
                    scaleHandler.multiTouch = true
                }
            } else {
                scaleHandler.multiTouch = false
            }
            scaleHandler.detector.onTouchEvent(event)
            // TouchHandler also sees each event, for the external listener and long-press timing.
            touchHandler.dispatchTouch(event)
        } else {
            forwardTouchEvent(event)
            // The lift that picks from the menu ends the gesture: its target goes, so the next one starts from the current crop.
            if (event.actionMasked == MotionEvent.ACTION_UP || event.actionMasked == MotionEvent.ACTION_CANCEL) targetCropRect = null
        }
        return true
    }

    fun setCropGestureListener(cropGestureListener: CropGestureListener?) {
        this.cropGestureListener = cropGestureListener
    }

    /**
     * Receives tracker results from the vision processor. It may adopt the processor's active
     * tracker, keeps the given maps themselves rather than copies, and rebuilds the face and
     * manual lists. While not in a gesture, it also points the crop at the active tracker. An
     * empty update whose transition targets the active tracker falls back to the user crop.
     */
    override fun onTrackersUpdated(
        trackers: MutableMap<Int, TrackerRect>,
        normalizedRects: MutableMap<Int, NormalizedRect>,
        activetracker: JniComputerVisionProcessor.ActiveTracker
    ) {
        if (activetracker.getId() == -1) {
            trackerLocked = false
        }
        // The processor's choice is adopted only when no tracker is active (-2), nothing is locked
        // and no gesture is running.
        if (!trackerLocked && !gestureInProgress && activetracker.getId() != activeTrackerId && activeTrackerId == -2) {
            activeTrackerId = activetracker.getId()
        }
        faceRects.clear()
        manualRects.clear()
        trackerRects = normalizedRects
        trackersMap = trackers
        if (trackers.isEmpty()) {
            val transition: TransitionState? = transitionState
            if (transition != null && transition.trackerId == activeTrackerId) {
                setActiveTracker(getUserTrackerId())
            }
        } else {
            for (currentId in trackers.keys) {
                val currentTrackerRect: TrackerRect = trackers[currentId]!!
                if (currentId == ignoredTrackerId) {
                    ignoredTrackerId = -2
                }
                if (currentId == selectedTrackerId && selectedIsFaceTracker) {
                    updateAdjustmentState()
                }
                // Following is skipped for a tracker the user just adjusted, one stamped within
                // the last 300 ms, or one being dragged. The crop is sized from the tracker's rect
                // with the trackerZoom minimum.
                if (currentId == activeTrackerId && !gestureInProgress && currentId != adjustedTrackerId) {
                    val normalizedTrackerRect: NormalizedRect =
                        normalizedRects[currentId]!!
                    val trackerRect: NormalizedRect = resizeRect(
                        normalizedTrackerRect,
                        normalizedTrackerRect.width().toDouble(),
                        normalizedTrackerRect.height().toDouble(),
                        trackerZoom
                    )
                    val currentDraggingTracker = currentId == selectedTrackerId && draggingTracker
                    if (!(currentId == lastTrackedId && System.currentTimeMillis() - lastTrackedTime < 300 || currentDraggingTracker)) {
                        var interactionType: InteractionType = InteractionType.FACE_FOLLOW
                        var needToUpdateFollowingCrop = false
                        // Face and group trackers never move the crop here. If one already sits
                        // inside the current crop and is not the transition's target, the user
                        // crop becomes active. A running transition's kind is kept.
                        if (currentTrackerRect.isFaceTracker() || currentTrackerRect.isGroupTracker()
                        ) {
                            val targetCrop: NormalizedRect = currentCropRect!!
                            if (trackerProvider!!.isInsideCrop(currentTrackerRect, targetCrop)) {
                                val transition: TransitionState? = transitionState
                                if (transition == null || transition.trackerId != currentId) {
                                    setActiveTracker(getUserTrackerId())
                                }
                            }
                            val currentInteraction: InteractionType = this.interactionType!!
                            if (currentInteraction == InteractionType.FAST_TRANSITION || currentInteraction == InteractionType.SLOW_TRANSITION) {
                                interactionType = currentInteraction
                            }
                        } else {
                            if (!currentTrackerRect.isManualTracker()) {
                                needToUpdateFollowingCrop = true
                            }
                        }
                        if (needToUpdateFollowingCrop) {
                            Log.d(TAG, "onTrackersUpdated: interactionType=$interactionType")
                            // Only trackers that are neither face, group nor manual reach this
                            // branch, and then the kind is still FACE_FOLLOW. The other branch is
                            // the only one that changes the kind, and it leaves the flag false.
                            when (interactionType) {
                                InteractionType.AUTO_PILOT, InteractionType.FACE_FOLLOW -> updateCurrentCropRect(
                                    clampToWide(trackerRect),
                                    interactionType
                                )
                                else -> {}
                            }
                        }
                    }
                }
                val pair = Pair<Int, NormalizedRect>(currentId, currentTrackerRect)
                if (currentTrackerRect.isFaceTracker()) {
                    // Face rects narrower than the minimum are inset by a negative amount. A width
                    // of 0.04 gives about -0.0133 per side, which brings it back to the minimum.
                    if (currentTrackerRect.width() < 0.06666667f) {
                        currentTrackerRect.inset((currentTrackerRect.width() - 0.06666667f) / 2f)
                    }
                    faceRects.add(pair)
                } else if (currentTrackerRect.isManualTracker()) {
                    manualRects.add(pair)
                    // A manual tracker that is reported again drops its user-dragged position, so
                    // the reported one is drawn.
                    adjustedRects.remove(currentId)
                }
            }
        }
        // The adjusted mark lasts for one update that contains the tracker.
        if (trackers.keys.contains(adjustedTrackerId)) {
            adjustedTrackerId = -2
        }
        invalidate()
    }

    /**
     * Decides whether the target crop is cutting through the selected tracker. For a face tracker,
     * this is true when the provider finds it in the clamped target but isInsideCrop says it is
     * not inside. For a manual tracker, the tracker is moved to the target's center, and this is
     * true unless isInsideCrop reports it inside the target.
     */
    fun updateAdjustmentState() {
        val trackerRect: NormalizedRect
        if (selectedIsFaceTracker) {
            val trackerFinderCrop: Pair<Int, out NormalizedRect> =
                trackerProvider!!.getTrackerInRect(
                    clampToWide(targetCropRect!!),
                    selectedTrackerId,
                    manualRects
                )
            adjustingTracker = false
            if (trackerFinderCrop.first == selectedTrackerId) {
                adjustingTracker = true
                if (trackerProvider!!.isInsideCrop(
                        trackerFinderCrop.second,
                        targetCropRect!!
                    )
                ) {
                    adjustingTracker = false
                }
            }
        } else {
            adjustingTracker = true
            trackerRect =
                trackerProvider!!.getTrackerById(selectedTrackerId, manualRects)
            val dx: Float = targetCropRect!!.centerX() - trackerRect.centerX()
            val dy: Float = targetCropRect!!.centerY() - trackerRect.centerY()
            trackerRect.offset(dx, dy)
            if (trackerProvider!!.isInsideCrop(trackerRect, targetCropRect!!)) {
                adjustingTracker = false
            }
        }
    }

    /**
     * Both -2 (none) and -1 (wide) mean no tracker; 0 and positive ids count as selected.
     */
    fun isTrackerSelected(): Boolean {
        return selectedTrackerId != -2 && selectedTrackerId != -1
    }

    /**
     * Both border paints share one color: red when live, blue otherwise.
     */
    fun setLive(live: Boolean) {
        val color: Int = if (live) redColor else blueColor
        liveBorderPaint.color = color
        recordBorderPaint.color = color
        invalidate()
    }

    /**
     * Dashes are dashUnit long with gaps twice that size; the phase shifts where the pattern
     * starts.
     */
    private fun setTransitionDashPath(mTransitionDashPhase: Float) {
        val intervals = floatArrayOf(dashUnit.toFloat(), (dashUnit * 2).toFloat())
        val cornerPathEffect = DashPathEffect(intervals, mTransitionDashPhase)
        dashPaint.pathEffect = cornerPathEffect
    }

    /**
     * Commits a crop and reports it to cropGestureListener in the form its kind needs. A crop
     * equal to the current one within tolerance returns before anything is changed, including
     * interactionType. Every kind except FREE_DRAG stops the crop animation, so onDraw shows the
     * current crop. The kind is recorded even when no listener is set.
     */
    fun updateCurrentCropRect(cropRect: NormalizedRect, interactionType: InteractionType) {
        if (cropRect.equalsWithInaccuracy(currentCropRect!!)) {
            return
        }
        if (interactionType != InteractionType.FREE_DRAG) {
            cancelCropAnimation()
            animationCropRect = null
        }
        Log.d(
            TAG,
            "updateCurrentCropRect: cropRect=$cropRect, interactionType=$interactionType"
        )
        if (cropGestureListener != null) {
            when (interactionType) {
                InteractionType.FREE_DRAG -> {
                    val val500MiliSec = 500.0

                    // A free drag lasts 500 ms of footage: 30 fps gives 15 frames.
                    val footageDuration = videoFormat!!.fps * val500MiliSec / ONE_SECOND_MS
                    cropGestureListener!!.onCropFreeDrag(
                        cropRect,
                        footageDuration.toInt()
                    )
                }
                InteractionType.FAST_TRANSITION, InteractionType.SLOW_TRANSITION -> {
                    val duration: Long
                    duration = if (interactionType == InteractionType.FAST_TRANSITION) {
                        fastTransitionTime
                    } else {
                        slowTransitionTime
                    }
                    val currentRect: NormalizedRect = currentCropRect!!
                    val maxSize: Double =
                        Math.hypot(getWideWidth().toDouble(), getWideHeight().toDouble())
                    val dCenter: Double = Math.hypot(
                        currentRect.centerX() - cropRect.centerX().toDouble(),
                        currentRect.centerY() - cropRect.centerY().toDouble()
                    )
                    val dSize: Double = Math.hypot(
                        currentRect.width() - cropRect.width().toDouble(),
                        currentRect.height() - cropRect.height().toDouble()
                    )
                    // Transition length scales with the larger of the center shift and the size
                    // change, relative to the wide diagonal (about 1.414). A fast time of 1000 ms
                    // and a center shift of 0.5 give about 353 ms, which is 10 frames at 30 fps.
                    val footageDuration = ((Math.max(dCenter, dSize) * duration / maxSize).toLong() * videoFormat!!.fps / ONE_SECOND_MS).toInt()

                    // An existing transition state is kept. A new one targets the selected
                    // tracker, or the user id if none is selected.
                    if (transitionState == null) {
                        val targetTrackerId: Int =
                            if (isTrackerSelected()) selectedTrackerId else getUserTrackerId()
                        transitionState =
                            TransitionState(footageDuration, selectedIsFaceTracker, targetTrackerId)
                    }
                    cropGestureListener!!.onCropTransition(cropRect, transitionState)
                }
                InteractionType.WIDE, InteractionType.CUT, InteractionType.SELECT_TRACKER, InteractionType.AUTO_PILOT -> cropGestureListener!!.onCropCut(
                    cropRect
                )
                // Face follow lasts autoPilotDuration ms of footage: 400 ms at 30 fps is 12
                // frames.
                InteractionType.FACE_FOLLOW -> cropGestureListener!!.onCropFaceFollow(
                    cropRect,
                    ((autoPilotDuration * videoFormat!!.fps) / ONE_SECOND_MS).toInt()
                )
            }
            // Transitions keep the gesture target as their pending destination. Free drag leaves
            // it alone, since onGestureEnd sets it, and every other kind clears it.
            when (interactionType) {
                InteractionType.FAST_TRANSITION, InteractionType.SLOW_TRANSITION -> transitionCropRect =
                    targetCropRect
                InteractionType.FREE_DRAG -> {
                }
                else -> transitionCropRect = null
            }
            when (interactionType) {
                InteractionType.CUT, InteractionType.WIDE -> dismissCropOwnership()
                InteractionType.SELECT_TRACKER -> {
                    dismissCropOwnership()
                    if (selectedIsFaceTracker) {
                        lastTrackedTime = System.currentTimeMillis()
                        lastTrackedId = selectedTrackerId
                    }
                }
                else -> {}
            }
        }
        this.interactionType = interactionType
    }

    /**
     * Slides the rect inside the 1×1 wide frame without resizing it. For example, left 0.8 with
     * width 0.5 becomes 0.5. A rect wider than the frame becomes the full frame.
     */
    fun clampToWide(rect: NormalizedRect): NormalizedRect {
        val wideWidth: Float = getWideWidth()
        val wideHeight: Float = getWideHeight()
        val left: Float =
            Math.min(Math.max(rect.getLeft(), 0f), wideWidth - rect.width())
        val top: Float =
            Math.min(Math.max(rect.getTop(), 0f), wideHeight - rect.height())
        val clamped: NormalizedRect =
            NormalizedRect(left, top, rect.width(), rect.height())
        return if (clamped.width() > wideWidth) {
            NormalizedRect(0f, 0f, wideWidth, wideHeight)
        } else clamped
    }

    /**
     * Applies the same offset to all four sides and copies the new bounds to the gesture
     * controller.
     */
    fun setTouchOffset(bottomPx: Int) {
        touchOffsetLeft = bottomPx
        touchOffsetTop = bottomPx
        touchOffsetRight = bottomPx
        touchOffsetBottom = bottomPx
        updateContentBounds()
        val touchBounds: Rect = gestureController.touchBounds
        touchBounds.left = contentBounds.left
        touchBounds.top = contentBounds.top
        touchBounds.right = contentBounds.right
        touchBounds.bottom = contentBounds.bottom
    }

    fun setListener(listener: CropChangeListener?) {
        this.listener = listener
    }

    /**
     * Hiding the UI makes onDraw draw nothing, not even the dimming.
     */
    fun setShouldDrawUi(show: Boolean) {
        uiVisible = show
        invalidate()
    }

    /**
     * Dropping the listeners stops callbacks from reaching owners of a detached view.
     */
    public override fun onDetachedFromWindow() {
        cropGestureListener = null
        listener = null
        super.onDetachedFromWindow()
    }

    fun setDrawRealTransitionCropForDebug(visible: Boolean) {
        debugRealTransition = visible
    }

    /**
     * Each paint is anti-aliased. The tracker paints are shared and their stroke width is changed
     * during drawing.
     */
    fun createPaint(style: Paint.Style?, stroke: Float, color: Int): Paint {
        val paint = Paint()
        paint.style = style
        paint.strokeWidth = stroke
        paint.color = color
        paint.isAntiAlias = true
        return paint
    }

    /**
     * Draws each tracker as a circle in pixels, with a thin outer ring. A manual tracker uses its
     * user-dragged position, follows the target while selected and carries a lock badge. The
     * selected face tracker can also get cross lines to the target crop's edges. rects and
     * excludeCrop use normalized and pixel units respectively.
     */
    fun drawTrackers(
        canvas: Canvas,
        rects: List<Pair<Int, NormalizedRect>>,
        manual: Boolean,
        excludeCrop: NormalizedRect?
    ) {
        if (rects.isEmpty()) {
            return
        }
        if (manual && lockBitmap == null) {
            lockBitmap =
                BitmapFactory.decodeResource(resources, R.drawable.icon_production_lock)
        }
        rects.forEach {
            val trackerId = it.first
            var rect: NormalizedRect = it.second
            var paint: Paint = trackerPaint
            var thickness: Float = trackerThickness
            var outerThickness: Float = trackerOuterThickness
            if (manual && adjustedRects.containsKey(trackerId)) {
                rect = adjustedRects[trackerId]!!
            }
            // The active tracker takes the live border color unless it is also selected and not
            // being adjusted.
            if (trackerId == activeTrackerId && (selectedTrackerId != activeTrackerId || adjustingTracker)) {
                paint = recordBorderPaint
            }
            if (trackerId == selectedTrackerId) {
                if (manual) {
                    val dx: Float = targetCropRect!!.centerX() - rect.centerX()
                    val dy: Float = targetCropRect!!.centerY() - rect.centerY()
                    rect.offset(dx, dy)
                }
                if (adjustingTracker) {
                    paint = selectedTrackerPaint
                }
            } else if (trackerId != activeTrackerId) {
                // Trackers that are neither active nor selected swap widths: the main stroke takes
                // the outer width, and the ring becomes the sum of both.
                thickness = trackerOuterThickness.also { outerThickness = trackerThickness + it }
            }
            if (hiddenTrackerId == trackerId) {
                return@forEach
            }
            paint.strokeWidth = thickness
            val circleRect: NormalizedRect = clampToWide(rect).multiply(getViewSize())
            val radius: Float = circleRect.width() / 2
            canvas.drawCircle(circleRect.centerX(), circleRect.centerY(), radius, paint)
            // The ring is pushed out by half of each width, so it starts where the main stroke
            // ends. A width of 4 and a ring of 2 give an offset of 3, so the stroke covers r-2 to
            // r+2 and the ring covers r+2 to r+4.
            val inset: Float = -thickness / 2 + -outerThickness / 2
            val outerCircleRect: NormalizedRect = circleRect.clone().inset(inset)
            outerPaint.strokeWidth = outerThickness
            canvas.drawCircle(
                outerCircleRect.centerX(),
                outerCircleRect.centerY(),
                outerCircleRect.width() / 2,
                outerPaint
            )
            // Only when adjusting the selected tracker with a target in pixels: a line is drawn
            // from the circle toward each crop edge whose distance is positive and smaller than
            // the crop's size. A circle more than a radius above or below the crop loses the side
            // lines. One more than a radius left or right loses the top line instead of the bottom
            // one.
            if (adjustingTracker && trackerId == selectedTrackerId && excludeCrop != null) {
                var top: Int = (circleRect.getTop() - excludeCrop.getTop()).toInt()
                var left: Int = (circleRect.getLeft() - excludeCrop.getLeft()).toInt()
                var right: Int = (excludeCrop.getRight() - circleRect.getRight()).toInt()
                val bottomDistance: Int = (excludeCrop.getBottom() - circleRect.getBottom()).toInt()
                var bottom = 0
                if (top < -radius || bottomDistance < -radius) {
                    right = 0
                    left = 0
                }
                if (!(right < -radius) && !(left < -radius)) {
                    bottom = bottomDistance
                } else {
                    top = 0
                }
                if (top > 0 && top < excludeCrop.height()) {
                    canvas.drawLine(
                        circleRect.centerX(),
                        excludeCrop.getTop(),
                        circleRect.centerX(),
                        circleRect.centerY() - radius,
                        crossLinePaint
                    )
                }
                if (bottom > 0 && bottom < excludeCrop.height()) {
                    canvas.drawLine(
                        circleRect.centerX(),
                        excludeCrop.getBottom(),
                        circleRect.centerX(),
                        circleRect.centerY() + radius,
                        crossLinePaint
                    )
                }
                if (left > 0 && left < excludeCrop.width()) {
                    canvas.drawLine(
                        circleRect.centerX() - radius,
                        circleRect.centerY(),
                        excludeCrop.getLeft(),
                        circleRect.centerY(),
                        crossLinePaint
                    )
                }
                if (right > 0 && right < excludeCrop.width()) {
                    canvas.drawLine(
                        circleRect.centerX() + radius,
                        circleRect.centerY(),
                        excludeCrop.getRight(),
                        circleRect.centerY(),
                        crossLinePaint
                    )
                }
            }
            // The lock badge is 12 dp across and sits on the circle's edge at a fixed angle. It is
            // filled in the tracker's paint, and that paint is set back to STROKE because it is
            // shared.
            if (manual) {
                val lockInsetPx = context.dpToPx(12) / 2
                val lockPoint =
                    circleRect.toCenterPoint().moveByAngle(5.497787143782138, radius)
                val lockRect = lockPoint.inset(-lockInsetPx.toFloat())

                val lockOuterRect = lockRect.inset(inset)
                canvas.drawCircle(
                    lockOuterRect.centerX(),
                    lockOuterRect.centerY(),
                    lockOuterRect.width() / 2,
                    outerPaint
                )
                paint.style = Paint.Style.FILL
                canvas.drawCircle(
                    lockRect.centerX(),
                    lockRect.centerY(),
                    lockRect.width() / 2,
                    paint
                )
                paint.style = Paint.Style.STROKE
                canvas.drawBitmap(
                    lockBitmap!!,
                    lockRect.centerX() - lockBitmap!!.width / 2f,
                    lockRect.centerY() - lockBitmap!!.height / 2f,
                    paint
                )
            }
        }
    }

    /**
     * Animates the drawn crop linearly to cropRect over duration ms, animating left, top, width
     * and height together. It starts from the crop already being animated, if any, so chained
     * drags continue from what is on screen.
     */
    fun animateFreeDrag(cropRect: NormalizedRect, duration: Long) {
        val oldRect: NormalizedRect = animationCropRect ?: currentCropRect!!
        // The start crop is copied before cancelling, since cancelling does not reset
        // animationCropRect.
        animationCropRect = oldRect.clone()
        cancelCropAnimation()
        Log.d(
            TAG, "animateFreeDrag: animationCropRect=" + animationCropRect
        )
        cropAnimator = AnimatorSet()
        val xRectAnimator: ValueAnimator =
            ValueAnimator.ofFloat(oldRect.getLeft(), cropRect.getLeft())
        xRectAnimator.addUpdateListener(LeftUpdateListener(this))
        val yRectAnimator: ValueAnimator =
            ValueAnimator.ofFloat(oldRect.getTop(), cropRect.getTop())
        yRectAnimator.addUpdateListener(TopUpdateListener(this))
        val widthAnimator: ValueAnimator =
            ValueAnimator.ofFloat(oldRect.width(), cropRect.width())
        widthAnimator.addUpdateListener(WidthUpdateListener(this))
        val heightAnimator: ValueAnimator =
            ValueAnimator.ofFloat(oldRect.height(), cropRect.height())
        heightAnimator.addUpdateListener(HeightUpdateListener(this))
        cropAnimator!!.duration = duration
        cropAnimator!!.playTogether(xRectAnimator, yRectAnimator, widthAnimator, heightAnimator)
        cropAnimator!!.interpolator = LinearInterpolator()
        cropAnimator!!.start()
    }

    /**
     * Listeners are removed before cancel, so an end listener such as the one that dismisses
     * ownership after a free drag does not fire for a superseded animation.
     */
    fun cancelCropAnimation() {
        if (cropAnimator != null) {
            cropAnimator!!.removeAllListeners()
            cropAnimator!!.cancel()
            cropAnimator = null
        }
        Log.d(
            TAG,
            "cancelCropFollowAnimation: animationCropRect=" + animationCropRect
        )
    }

    /**
     * The shown crop is the animation crop if present, otherwise the current one. Four bands dim
     * everything outside it: full-height strips left and right, and strips above and below between
     * them. Then the pending transition outline, the live border, the optional debug outline, the
     * target with its ring and dashed link, and finally the trackers are drawn.
     */
    public override fun onDraw(canvas: Canvas) {
        if (!uiVisible) {
            return
        }
        val cropRect: NormalizedRect? = animationCropRect ?: currentCropRect
        if (cropRect != null) {
            val cropPixelRect: NormalizedRect = cropRect.multiply(getViewSize())
            canvas.drawRect(0f, 0f, cropPixelRect.getLeft(), height.toFloat(), dimPaint)
            canvas.drawRect(
                cropPixelRect.getRight(),
                0f,
                width.toFloat(),
                height.toFloat(),
                dimPaint
            )
            canvas.drawRect(cropPixelRect.getLeft(), 0f, cropPixelRect.getRight(), cropPixelRect.getTop(), dimPaint)
            canvas.drawRect(
                cropPixelRect.getLeft(),
                cropPixelRect.getBottom(),
                cropPixelRect.getRight(),
                height.toFloat(),
                dimPaint
            )
            val transitionRect = transitionCropRect
            if (transitionRect != null) {
                canvas.drawRect(toPixelRect(transitionRect).toRectF(halfBorderThickness), transitionPaint)
            }
            canvas.drawRect(cropPixelRect.toRectF(halfBorderThickness), liveBorderPaint)
            if (debugRealTransition) {
                canvas.drawRect(
                    toPixelRect(currentCropRect!!).toRectF(halfBorderThickness),
                    adjustedPaint
                )
            }
            val targetRect = targetCropRect
            if (targetRect != null) {
                var paint: Paint = targetPaint
                val cropRectPixels: NormalizedRect = toPixelRect(targetRect)
                // The target uses the tracker paint while dragging or adjusting. Its width is
                // reset here because drawTrackers changes shared stroke widths.
                if (cropRectDragging) {
                    paint = trackerPaint
                } else if (adjustingTracker) {
                    paint = trackerPaint
                }
                paint.strokeWidth = borderThickness
                canvas.drawRect(cropRectPixels.toRectF(halfBorderThickness), paint)
                outerPaint.setStrokeWidth(outerThickness)
                canvas.drawRect(cropRectPixels.toRectF(-outerThickness / 2), outerPaint)
                // The dashed line runs from the shown crop's center to the target's center, but
                // not while a face tracker is being adjusted.
                if ((transitionDashPanel || followingCrop) && !(adjustingTracker && selectedIsFaceTracker)) {
                    transitionPath.reset()
                    transitionPath.moveTo(
                        cropPixelRect.centerX(),
                        cropPixelRect.centerY()
                    )
                    transitionPath.lineTo(
                        cropRectPixels.centerX(),
                        cropRectPixels.centerY()
                    )
                    canvas.drawPath(transitionPath, dashPaint)
                }
            }
        }
        // Manual trackers go first, without cross lines; face trackers get the target in pixels
        // for the cross lines.
        drawTrackers(canvas, manualRects, true, null)
        drawTrackers(canvas, faceRects, false, targetCropRect?.let { toPixelRect(it) })
    }

    private fun getViewSize(): SizeF {
        return SizeF(getWidth().toFloat(), getHeight().toFloat())
    }

    fun zoomToDefault(rect: NormalizedRect): NormalizedRect {
        return zoomToRect(rect, getDefaultTapZoom())
    }

    /**
     * Taps and menus use the smaller zoom: a limit of 2 with trackerZoom 4 gives 2.
     */
    private fun getDefaultTapZoom(): Double {
        return if (wideZoomLimit > trackerZoom) trackerZoom else wideZoomLimit
    }

    /**
     * The result's sides are 1/value of the wide frame, centered on rect; a value of 2 gives
     * 0.5×0.5.
     */
    fun zoomToRect(rect: NormalizedRect, value: Double): NormalizedRect {
        return resizeRect(
            rect, getWideWidth() / value,
            getWideHeight() / value, value
        )
    }

    /**
     * Resizes around the rect's center, never below 1/maxZoomValue of the wide frame. For example,
     * a 0.4×0.4 rect at left 0.3, asked for 0.2 with zoom 4, becomes 0.25 wide with left 0.375.
     */
    fun resizeRect(rect: NormalizedRect, wd: Double, ht: Double, maxZoomValue: Double): NormalizedRect {
        val minWidth: Double = getWideWidth() / maxZoomValue
        val minHeight: Double = getWideHeight() / maxZoomValue
        var width = wd
        if (width < minWidth) {
            width = minWidth
        }
        var height = ht
        if (height < minHeight) {
            height = minHeight
        }
        val copy: NormalizedRect = rect.clone()
        val dw: Double = (width - copy.width()) / 2.0
        val dh: Float = (height - copy.height()).toFloat() / 2f
        copy.setLeft(copy.getLeft() - dw.toFloat())
        copy.setTop(copy.getTop() - dh)
        copy.setWidth(width.toFloat())
        copy.setHeight(height.toFloat())
        return copy
    }

    /**
     * The user crop's id: -1 when the crop is wide, 0 otherwise.
     */
    private fun getUserTrackerId(): Int {
        return if (isWideCrop()) -1 else 0
    }

    /**
     * The crop counts as wide when its width is within 0.01 of the full frame, so 0.995 qualifies;
     * height is not checked.
     */
    fun isWideCrop(): Boolean {
        val rect = currentCropRect
        return rect != null && Math.abs(rect.width() - getWideWidth()) <= 0.01
    }

    /**
     * Callers read the result's left and top as the point in normalized units.
     */
    fun toNormalized(point: PointF): NormalizedRect {
        return NormalizedRect(point.x, point.y).divide(getViewSize())
    }

    /**
     * Scales a normalized rect to view pixels and casts it back to the caller's type.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T : NormalizedRect> toPixelRect(rect: T): T {
        return rect.multiply(getViewSize()) as T
    }

    /**
     * The wide frame is the unit square in normalized units.
     */
    private fun getWideWidth(): Float {
        return 1f
    }

    private fun getWideHeight(): Float {
        return 1f
    }

    fun setStaticShotListener(staticShotCallback: StaticShotCallback?) {
        val provider = trackerProvider
        if (provider is StaticTrackerFinder) {
            provider.listener = staticShotCallback
        }
    }

    /**
     * Runs on the thread that created the view. Message 1 opens the arc menu after a long press,
     * and message 2 closes it. While menu is non-null, onTouch routes every event to the menu, and
     * gesture callbacks stay off.
     */
    inner class TouchHandler : Handler(), MenuEventListener {
        var menu: CropArcMenu? = null
        var longPressPending = false
        var handlingTouch = false
        var downPoint: PointF? = null
        var menuActive = false
        var menuOpen = false
        val owner: ProductionUiView get() = this@ProductionUiView
        /**
         * The external listener sees each event first. Without a menu, a lift cancels the pending
         * long press. A single-finger move of at most 1 dp from the previous event schedules it,
         * unless following; larger moves or more fingers cancel it. With a menu, a lift closes it
         * and restores gesture callbacks.
         */
        fun dispatchTouch(event: MotionEvent) {
            if (externalTouchListener != null) {
                externalTouchListener!!.onTouch(this@ProductionUiView, event)
            }
            val action: Int = event.actionMasked
            if (menu == null) {
                when (action) {
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                        removeMessages(1)
                        closeMenu()
                    }
                    MotionEvent.ACTION_MOVE -> {
                        if (event.pointerCount == 1) {
                            if (Math.abs(downPoint!!.x - event.x) > context.dpToPx(1) ||
                                Math.abs(downPoint!!.y - event.y) > context.dpToPx(1)
                            ) {
                                removeMessages(1)
                            } else if (!followingCrop && !hasMessages(1)) {
                                sendEmptyMessageDelayed(1, longPressTimeout)
                            }
                        } else {
                            removeMessages(1)
                        }
                        downPoint = PointF(event.x, event.y)
                    }
                    MotionEvent.ACTION_DOWN -> {
                        downPoint = PointF(event.x, event.y)
                    }
                }
            } else {
                menu!!.onTouchEvent(event)
                if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                    closeMenu()
                    followingCrop = false
                    gestureController.touchCallback = this@ProductionUiView
                }
            }
        }

        /**
         * Picks the menu's shot type from the selected tracker: a valid manual tracker gives
         * STATIC_TRACKER, a face tracker gives FACE_TRACKER, and anything else gives GENERAL.
         */
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                1 -> {
                    var shotType: ShotType = ShotType.GENERAL
                    if (isTrackerSelected()) {
                        val tracker: TrackerRect = trackerProvider!!.getTrackerById(selectedTrackerId, manualRects)
                        if (tracker.isValid()) {
                            if (tracker.isManualTracker()) {
                                shotType = ShotType.STATIC_TRACKER
                            } else if (tracker.isFaceTracker()) {
                                shotType = ShotType.FACE_TRACKER
                            }
                        }
                    }
                    showMenu(downPoint, shotType)
                }
                2 -> closeMenu()
            }
        }

        /**
         * Opens the arc menu for a touch, but only while a target exists; any open menu closes
         * first. It overwrites the caller's point with the center of a clamped default-zoom crop
         * at the touch, in normalized units. The entries depend on the shot type and on whether a
         * manual tracker can be added or the crop cut.
         */
        fun showMenu(position: PointF?, shotType: ShotType) {
            if (targetCropRect == null) {
                return
            }
            if (menu != null) {
                closeMenu()
            }
            val positionRect: NormalizedRect = toNormalized(position!!)
            val cropZoomed: NormalizedRect = zoomToDefault(currentCropRect!!)
            val dx: Float = positionRect.getLeft() - cropZoomed.centerX()
            val dy: Float = positionRect.getTop() - cropZoomed.centerY()
            cropZoomed.offset(dx, dy)
            val clampedCrop: NormalizedRect = clampToWide(cropZoomed)
            position.x = clampedCrop.centerX()
            position.y = clampedCrop.centerY()
            // Adding a static shot requires a non-wide type, room under the manual tracker limit,
            // and a 32 px area around the touch that is not inside the target. This check casts
            // the provider to StaticTrackerFinder.
            var canAddManual: Boolean = shotType != ShotType.WIDE
            if (manualRects.size >= JniComputerVisionProcessor.MAX_MANUAL_TRACKERS_COUNT) {
                canAddManual = false
            }
            if (canAddManual) {
                val initInfo: FrameInfo =
                    (trackerProvider as StaticTrackerFinder).frameInfo
                val viewSize: SizeF = SizeF(initInfo.width.toFloat(), initInfo.height.toFloat())
                val invite: NormalizedRect = positionRect.multiply(viewSize)
                invite.inset(-32.0f, -32.0f)
                invite.divideSelf(viewSize)
                if (trackerProvider!!.isInsideCrop(invite, targetCropRect!!)) {
                    canAddManual = false
                }
            }
            // The menu opens unless the crop is following and there is nothing to add or no
            // tracker selected.
            if (!followingCrop || canAddManual || isTrackerSelected()) {
                val arcMenu = CropArcMenu(context)
                menu = arcMenu
                val canCut: Boolean =
                    !targetCropRect!!.equalsWithInaccuracy(currentCropRect!!) && !followingCrop
                val entries = ArrayList<CropArcMenu.MenuEntry>()
                val ordinal = shotType.ordinal
                // Shot type ordinal 0 offers adding when allowed; ordinals 1 and 2 offer deleting.
                // Cut and both transitions are offered only when the target differs from the
                // current crop and nothing is following.
                if (ordinal != 0) {
                    if (ordinal == 1 || ordinal == 2) {
                        entries.add(
                            CropArcMenu.MenuEntry(
                                R.drawable.ic_delete_tracker,
                                R.string.delete_static_shot,
                                CropArcMenu.MenuEntry.MenuAction.DELETE_TRACKER
                            )
                        )
                    }
                } else if (canAddManual) {
                    entries.add(
                        CropArcMenu.MenuEntry(
                            R.drawable.ic_add_tracker,
                            R.string.new_static_shot,
                            CropArcMenu.MenuEntry.MenuAction.ADD_TRACKER
                        )
                    )
                }
                if (canCut) {
                    entries.add(
                        CropArcMenu.MenuEntry(
                            R.drawable.ic_cut,
                            R.string.crop_cut,
                            CropArcMenu.MenuEntry.MenuAction.CROP_CUT
                        )
                    )
                    entries.add(
                        CropArcMenu.MenuEntry(
                            R.drawable.ic_fast_transition,
                            R.string.fast_transition,
                            CropArcMenu.MenuEntry.MenuAction.FAST_TRANSITION
                        )
                    )
                    entries.add(
                        CropArcMenu.MenuEntry(
                            R.drawable.ic_slow_transition,
                            R.string.slow_transition,
                            CropArcMenu.MenuEntry.MenuAction.SLOW_TRANSITION
                        )
                    )
                }
                arcMenu.entries.clear()
                arcMenu.entries.addAll(entries)
                val itemViews = ArrayList<ImageView>(arcMenu.entries.size)
                for (entry in arcMenu.entries) {
                    val itemView = ImageView(arcMenu.context)
                    val itemSize = arcMenu.itemSize
                    itemView.layoutParams = ViewGroup.LayoutParams(itemSize, itemSize)
                    itemView.scaleType = ImageView.ScaleType.CENTER
                    itemView.setBackgroundResource(R.drawable.circle_shape_black_a80)
                    itemView.setImageResource(entry.iconRes)
                    arcMenu.addView(itemView)
                    itemViews.add(itemView)
                }
                val arcController: ArcMenuController = arcMenu.arcController
                arcController.itemViews.clear()
                arcController.itemPositions.clear()
                arcController.itemViews.addAll(itemViews)
                arcMenu.tag = shotType
                // The menu takes this view's horizontal constraints at full height, so the parent
                // must be a ConstraintLayout. Gesture callbacks are detached while it is shown,
                // and it is positioned after its first layout pass.
                val overlayParams: ConstraintLayout.LayoutParams = layoutParams as ConstraintLayout.LayoutParams
                val lp: ConstraintLayout.LayoutParams = ConstraintLayout.LayoutParams(0, -1)
                lp.leftToLeft = overlayParams.leftToLeft
                lp.rightToRight = overlayParams.rightToRight
                (parent as ViewGroup).addView(arcMenu, lp)
                arcMenu.menuEventListener = touchHandler
                gestureController.touchCallback = null
                arcMenu.post(MenuPositionTask(this, positionRect))
                setActive(true)
            }
        }

        /**
         * Removes the menu's items and hides it, drops pending close messages and reconnects the
         * gesture callbacks to this view.
         */
        fun closeMenu() {
            if (menu == null) {
                return
            }
            setActive(false)
            val arcMenu: CropArcMenu = menu!!
            arcMenu.removeAllViews()
            arcMenu.hideMenu()
            menu = null
            touchHandler.removeMessages(2)
            gestureController.touchCallback = this@ProductionUiView
        }
    }

    /**
     * The order matters only in the shown code through the when branches. Transitions count frames
     * in renderCropRect, FREE_DRAG animates, and WIDE, CUT, SELECT_TRACKER and AUTO_PILOT report
     * as cuts.
     */
    enum class InteractionType {
        FREE_DRAG, FAST_TRANSITION, SLOW_TRANSITION, WIDE, CUT, SELECT_TRACKER, FACE_FOLLOW, AUTO_PILOT
    }

    /**
     * These values are shared by every instance; each constructor with a context rewrites the
     * thicknesses.
     */
    companion object {
        @JvmField
        var borderThickness = 0f

        @JvmField
        var halfBorderThickness = 0f

        @JvmField
        var outerThickness = 0f

        @JvmField
        var trackerThickness = 0f

        @JvmField
        var trackerOuterThickness = 0f

        @JvmField
        var crossLineThickness = 0f

        @JvmField
        var dashUnit = 0

        @JvmField
        val TAG: String = ProductionUiView::class.java.simpleName

        /**
         * 1000 ms, the divisor that turns milliseconds times fps into a frame count.
         */
        @JvmField
        val ONE_SECOND_MS = TimeUnit.SECONDS.toMillis(1)

        /**
         * Milliseconds of footage for each face-follow step reported in updateCurrentCropRect.
         */
        @JvmField
        var autoPilotDuration = 400L
    }
}
