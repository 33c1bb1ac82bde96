/*
 * Wraps the scope's DestinationRepository2 in a new YoutubeDestinationHolder and ignores the call
 * parameters.
 */
package unnamed

object YoutubeDestinationHolderFactory : (KoinScope, ParametersHolder) -> YoutubeDestinationHolder {

    override fun invoke(scope: KoinScope, params: ParametersHolder): YoutubeDestinationHolder {
        return YoutubeDestinationHolder(scope.get(
            DestinationRepository2::class, null, null)
        )
    }
}
