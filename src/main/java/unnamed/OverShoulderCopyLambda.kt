/*
 * Returns a copy of the given LiveState with only its text horizontal alignment replaced.
 */
package unnamed

class OverShoulderCopyLambda(private val settings: GfxTextHorizontalAlign) : (LiveState) -> LiveState {
    override fun invoke(it: LiveState): LiveState {
        return it.copy(textHorizontalAlign = settings)
    }
}
