package unnamed

import kotlin.jvm.functions.Function2

/**
 * Collects six scoped dependencies into one holder; the YouTube repository is resolved as
 * DestinationRepository2 and its auth prefs as AuthConfigHolder2.
 */
object SixDependencyFactory : Function2<Scope, ParametersHolder, StreamDestinationRepositories> {
  override fun invoke(
    scope: Scope,
    parameters: ParametersHolder
  ) = StreamDestinationRepositories(
      facebookDestinationRepository = scope.get<FacebookDestinationRepository>(),
      youtubeDestinationRepository = scope.get<DestinationRepository2>(),
      youtubeAuthPrefsHolder = scope.get<AuthConfigHolder2>(),
      thumbnailGenerator = scope.get<ThumbnailGenerator>(),
      uploadRetryPolicy = scope.get<UploadRetryPolicy>(),
      uploadSource = scope.get<UploadSource>()
    )
}
