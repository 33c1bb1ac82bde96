/*
 * Builds a ThumbnailHolder around the ThumbnailGenerator from the Koin scope, ignoring the
 * parameters holder.
 */
package unnamed

object ThumbnailHolderFactory : Function2<KoinScope, ParametersHolder, ThumbnailHolder> {
    override fun invoke(p1: KoinScope, p2: ParametersHolder): ThumbnailHolder {
        return ThumbnailHolder(
            (p1).get<ThumbnailGenerator>()
        )
    }
}
