package unnamed

import android.util.SizeF
import com.bridalio.mevo.client.controller.crop.JniCropController
import com.bridalio.utils.NormalizedRect
import kotlin.math.max

/**
 * Batches crop moves: the first move asks the listener to cancel the current one, later moves
 * update the pending move.
 */
internal class MevoCropTransitionHandler : CropGestureListener
{
    private var cropController: JniCropController?      = null
    private var listener:       CropListener?           = null
    private var surfaceSize:    SizeF?                  = null
    private var pendingMove:    PendingMoveAction?      = null

    private var cropRect =                              NormalizedRect()
    private var cancelPending:  Boolean?                = null

    override fun onCropTransition(rect: NormalizedRect?, kc: TransitionState?) {
        Logger.debug("[MevoCrop]: onCropTransition: rect=$rect")

        // A null state or rect throws NullPointerException.
        kc!!
        // Cancel period is 10% of the frame span, at least 6, e.g. 100 frames give 10, 30 frames
        // give 6; zero when disabled.
        kc.cancelPeriod = if (kc.useCancelPeriod) max(6, ((kc.endFrame - kc.startFrame) * 0.1).toInt()) else 0
        queueMove(rect!!, kc.endFrame - kc.startFrame, JniCropController.FUNCTION_EASE_IN_OUT_QUAD, kc.cancelPeriod, false)
    }

    override fun onDismissCrop() = Logger.debug("[MevoCrop]: onDismissCrop")

    /**
     * Starts tweening crops for a video of [size] (the camera's crops are in its pixels) at [fps],
     * from [rect]; cuts, moves and cancels go to [listener].
     */
    fun start(size: SizeF, fps: Double, rect: NormalizedRect, listener: CropListener)
    {
        surfaceSize = size
        this.listener = listener
        cropRect = rect
        cropController = JniCropController().apply {
            setFps(fps)
            applyCut(rect)
        }
    }

    /** Ends crop handling: nothing queued is sent any more. */
    fun stop()
    {
        cropController?.destroy()
        cropController = null
        listener = null
        pendingMove = null
        cancelPending = null
    }

    /** The camera stopped its move at [rect]; the queued move is sent from there. */
    fun cancelCrop(rect: NormalizedRect)
    {
        cropController?.applyCancelCrop(rect)
        cancelPending = null
        if (sendPendingMove()) pendingMove = null
    }

    fun setCropRect(rect: NormalizedRect)
    {
        cropRect = rect
    }

    override fun onCropCut(rect: NormalizedRect?)
    {
        Logger.debug("[MevoCrop]: onCropCut: rect=$rect")

        // A cut drops any queued move and clears the cancel flag so the next move starts fresh.
        pendingMove = null
        cancelPending = null

        rect!!
        // Normalized rect is scaled to surface size when known, else passed as is.
        val rect2 = surfaceSize?.let { rect.multiply(it) } ?: rect
        listener?.cutCrop(rect2)

        cropController?.applyCut(rect2)
    }

    override fun onCropFaceFollow(rect: NormalizedRect?, durationInFrames: Int)
    {
        Logger.debug("[MevoCrop]: onCropFaceFollow: rect=$rect")
        // Face follow uses a linear tween and adds durations while merging.
        queueMove(rect!!, durationInFrames, JniCropController.FUNCTION_LINEAR_TWEEN, 6, true)
    }

    override fun onCropFreeDrag(rect: NormalizedRect?, durationInFrames: Int)
    {
        Logger.debug("[MevoCrop]: onCropFreeDrag: rect=$rect")
        queueMove(rect!!, durationInFrames, JniCropController.FUNCTION_EASE_IN_OUT_QUAD, 6, false)
    }

    private fun queueMove(rect: NormalizedRect, durationInFrames: Int, function: Int, period: Int, accumulateDuration: Boolean)
    {
        val pending = pendingMove

        // A new move with the same easing function updates the pending move instead of
        // replacing it.
        if (pending != null && pending.function == function)
        {
            pending.endCropRect = rect
            // With accumulation, e.g. pending 20 frames plus new 10 frames gives 30.
            pending.durationInFrames = if (accumulateDuration) durationInFrames + pending.durationInFrames else durationInFrames
            // Sends only when no cancel is outstanding; the move stays queued if nothing could be
            // sent.
            if (cancelPending == null && sendPendingMove()) pendingMove = null
        }
        else
        {
            // A different function, or nothing pending, replaces the pending move entirely.
            pendingMove = PendingMoveAction(rect, function, durationInFrames)

            // Cancellation is requested once until cancelPending is cleared.
            if (cancelPending == null)
            {
                cancelPending = true
                Logger.debug("[MevoCrop]: cancelMevoCropMove")
                listener?.cancelCropMove(period)
            }
        }
    }

    /** Returning true indicates that the move action has been sent and can be removed from queue  */
    private fun sendPendingMove(): Boolean
    {
        pendingMove?.run {
            // With no controller, or no rects returned, the list is empty and nothing is sent.
            val transitionRects = cropController?.applyMove(surfaceSize?.let { endCropRect.multiply(it) } ?: endCropRect, function, durationInFrames)?.toList() ?: emptyList()
            Logger.debug("[MevoCrop]: sendPendingMoveAction: transitionRects=$transitionRects")
            if (transitionRects.isNotEmpty())
            {
                Logger.debug("[MevoCrop]: moveMevoCrop")
                listener?.moveCrop(transitionRects)
                return true
            }
        }
        // Also returned when nothing is pending.
        return false
    }

}
