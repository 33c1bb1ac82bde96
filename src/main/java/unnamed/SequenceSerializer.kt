/*
 * Serializes a Sequence by collecting it into a list for provider.w.
 */
package unnamed

object SequenceSerializer : qk0<Sequence<*>>(Sequence::class.java) {
    override fun f(value: Sequence<*>, gen: z60, provider: r90) {
        provider.w(value.toList(), gen)
    }

}
