/*
 * Returns a new FeedItemMapper on each call, with no dependencies or parameters.
 */
package unnamed

object FeedItemMapperFactory : (KoinScope, ParametersHolder) -> FeedItemMapper {

    override fun invoke(scope: KoinScope, params: ParametersHolder): FeedItemMapper {
        return FeedItemMapper()
    }
}
