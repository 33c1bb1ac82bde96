/*
 * Resolves five destination holders from the Koin scope and passes them in constructor order into
 * a new ClearDestinations, without reading the parameters holder.
 */
package unnamed

object ClearDestinationsFactory : Function2<KoinScope, ParametersHolder, ClearDestinations> {
    override fun invoke(p1: KoinScope, p2: ParametersHolder): ClearDestinations {
        return ClearDestinations(
            (p1).get<FacebookDestinationHolder>(),
            (p1).get<YoutubeDestinationHolder>(),
            (p1).get<VimeoDestinationHolder>(),
            (p1).get<UploadRetryDestinationHolder>(),
            (p1).get<DestinationHolder>()
        )
    }
}
