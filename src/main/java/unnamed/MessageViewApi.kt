package unnamed

/**
 * What the message queue needs of the view that shows its messages (MessageView).
 */
interface MessageViewApi {
    fun show()
    fun hide()
    fun setMessage(message: UiMessage)
}
