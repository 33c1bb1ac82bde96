/*
 * Builds StreamDestinationRepositories from six instances resolved from the scope and passed by
 * parameter name, so their order here does not matter. The ParametersHolder is unused.
 */
package unnamed


object SixDependencyFactory : Function2<Scope, ParametersHolder, StreamDestinationRepositories> {
  override fun invoke(
    scope: Scope,
    parameters: ParametersHolder
  ) = StreamDestinationRepositories(
      facebookDestinationRepository = scope.get<FacebookDestinationRepository>(),
      youtubeDestinationRepository = scope.get<DestinationRepository2>(),
      clearAuthConfigUseCase = scope.get<AuthConfigHolder>(),
      vimeoDestinationRepository = scope.get<ThumbnailGenerator>(),
      twitchDestinationRepository = scope.get<UploadRetryPolicy>(),
      periscopeDestinationRepository = scope.get<UploadSource>()
    )
}
