/*
 * Copies each incoming TextLayoutParams, replacing only align with the captured alignment.
 */
package unnamed

class CopyWithFieldLambda(val source: Alignment) : Function1<TextLayoutParams, TextLayoutParams> {
    override fun invoke(it: TextLayoutParams): TextLayoutParams {
        return it.copy(align = source)
    }
}
