/*
 * State reducer that sets the stream title, resets titleError to 0 and copies every other
 * LiveState field unchanged.
 */
package unnamed

class StreamTitleLambda(private val streamTitle: String) : (LiveState) -> LiveState {

    override fun invoke(state: LiveState) = state.copy(titleError = 0, streamTitle = streamTitle)
}
