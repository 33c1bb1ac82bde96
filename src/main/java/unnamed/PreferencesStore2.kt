package unnamed

import com.ralvalix.ce.common_ui.util.message.MessageView

import io.reactivex.Scheduler as SchedulerWrapper
import io.reactivex.android.schedulers.AndroidSchedulers as Schedulers
import io.reactivex.disposables.Disposable
import java.util.LinkedList
import java.util.concurrent.TimeUnit

class PreferencesStore2 @JvmOverloads constructor(
        val scheduler: SchedulerWrapper = Schedulers.mainThread(),
        val displayController: ViewTransitionAnimator? = ViewTransitionAnimator()
) {
    var timer: Disposable? = null

    var view:  MessageViewApi? = null
    var deferredMessage: UiMessage? = null
    var lastMessage: UiMessage? = null
    var display: MessageDisplay? = null
    var paused: Boolean = false
    var hidden: Boolean = false
    var currentMessage: UiMessage? = null
    val messageQueue = LinkedList<UiMessage>()

    var positions = ViewTransitionAnimator.Direction.values().toList()
    var position = ViewTransitionAnimator.Direction.AUTO

    /**
     * False both when no message is shown and when the shown one is permanent.
     */
    fun hasActiveMessage() = currentMessage?.isPermanent() == false

    /**
     * Adds a message to the display queue and shows the next message. Nothing is added while a
     * permanent message is shown or last in the queue; a message whose unique key is already
     * shown or queued is skipped.
     */
    fun addMessage(message: UiMessage) {
        Logger.d("addMessage: $message")

        // Static messages are remembered before the blocking checks, so showNext can fall back to
        // one even if it is not queued now.
        if(message.isStatic) lastMessage = message

        // Nothing is queued or shown while a permanent message is on screen.
        if(currentMessage?.isPermanent() == true) return
        if(lastMessageBlock()) return

        // Only one deferred message is kept; a newer one replaces the older.
        if (message.type == UiMessage.Type.BASIC_WILL_SHOWED_LAST) {
            deferredMessage = message
        } else {
            // Duplicates are detected only by a non-null unique key; messages without a key are
            // always queued.
            if ((currentMessage?.uniqueKey != null && currentMessage?.uniqueKey == message.uniqueKey) || messageQueue.any { it.uniqueKey != null && it.uniqueKey == message.uniqueKey }) {
                Logger.d("addMessage: skip the same message")
            } else {
                messageQueue.add(message)
            }
        }

        // Static messages never get an auto-hide timer, so one on screen is hidden here to make
        // room.
        if(currentMessage?.isStatic == true) hideCurrent()
        showNext()
    }

    /**
     * Attaches the view that shows the messages, the side they come from and the sides they may leave by; a hidden
     * message makes room for the next one.
     */
    fun init(view: MessageView, position: ViewTransitionAnimator.Direction, positions: List<ViewTransitionAnimator.Direction>) {
        this.view = view
        this.position = position
        this.positions = positions
        displayController?.view = view
        displayController?.onHidden = {
            currentMessage = null
            showNext()
        }
        showNext()
    }

    /**
     * Drops every message and the view, whose screen is gone.
     */
    fun clear() {
        cancelTimer()
        messageQueue.clear()
        currentMessage = null
        view = null
    }

    /**
     * Cancel the auto hide timer set for the message.
     */
    fun cancelTimer() {
        timer?.dispose()
    }

    /**
     * A permanent message at the tail blocks any further additions until it leaves the queue.
     */
    fun lastMessageBlock() = messageQueue.size > 0 && messageQueue.last().isPermanent()

    /**
     * Sets a Timer to auto hide the message after the given duration, schedule never repeats.
     */
    fun scheduleHide() {
        if(currentMessage == null || currentMessage!!.isPermanent() || currentMessage!!.isStatic) {
            return
        }

        // A ttl equal to NO_ID means the message stays until hidden some other way; otherwise ttl
        // is in milliseconds.
        if (currentMessage!!.ttl != UiMessage.NO_ID) {
            timer = scheduler.createWorker().schedule({
                hideCurrent()
            }, currentMessage!!.ttl, TimeUnit.MILLISECONDS)
        }
    }

    /**
     * Shows the next message in queue if a view is attached and no message is currently shown.
     */
    fun showNext() {
        view?.let {
            if (currentMessage == null) {
                if(messageQueue.size > 0) {
                    // Priority is queue first, then the deferred message, then lastMessage, which
                    // is never cleared and so can be shown again.
                    currentMessage = messageQueue.pollFirst()
                } else if(deferredMessage != null) {
                    currentMessage = deferredMessage
                    deferredMessage = null
                } else if(lastMessage != null) {
                    currentMessage = lastMessage
                } else {
                    return
                }

                it.setMessage(currentMessage!!)

                if(displayController != null) {
                    displayController.show(position)
                } else {
                    it.show()
                }

                scheduleHide()
            }
        }
    }

    /**
     * Hides the current message. Without a display controller the view is hidden directly and the
     * next message in queue is shown. Does nothing while paused.
     */
    fun hideCurrent() {
        if (paused) return
        cancelTimer()

        // No message to hide.
        if (currentMessage == null) {
            return
        }
        displayController?.hide(position) ?: {
            view!!.hide()
            currentMessage = null
            showNext()
        }()
    }
}
