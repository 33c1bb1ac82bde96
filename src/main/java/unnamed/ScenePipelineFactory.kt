/*
 * Builds a StreamDestinationRepositories2 from six collaborators resolved by class from the Scope,
 * among them the Facebook destination, go-live service, thumbnail, upload retry and upload source
 * dependencies. parameters is ignored, and the companion holds one shared instance.
 */
package unnamed

class ScenePipelineFactory : Function2<Scope, ParametersHolder, StreamDestinationRepositories2> {

  override fun invoke(factory: Scope, parameters: ParametersHolder): StreamDestinationRepositories2 = StreamDestinationRepositories2(factory.get(FacebookDestinationRepository::class,
      null, null), factory.get(GoLiveService::class, null, null),
      factory.get(DestinationRepository2::class, null, null),
      factory.get(ThumbnailGenerator::class, null, null), factory.get(UploadRetryPolicy::class,
      null, null),
      factory.get(UploadSource::class, null, null))

  companion object {

    val instance: ScenePipelineFactory = ScenePipelineFactory()
  }
}
