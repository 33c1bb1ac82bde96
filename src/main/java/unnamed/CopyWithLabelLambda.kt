/*
 * Returns a copy of the given view state with imagePath replaced by label and every other field
 * kept.
 */
package unnamed

class CopyWithLabelLambda(val label: String): Function1<LogoDetailViewState, LogoDetailViewState> {
    override fun invoke(value: LogoDetailViewState): LogoDetailViewState {
        return value.copy(
            imagePath = label
        )
    }
}
