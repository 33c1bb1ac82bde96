/*
 * Koin factory wrapping the scope's UploadSource in a new UploadSourceDestinationHolder;
 * parameters are not read.
 */
package unnamed

object UploadServiceFactory : Function2<KoinScope, ParametersHolder, UploadSourceDestinationHolder> {
  public override fun invoke(p1: KoinScope, p2: ParametersHolder): UploadSourceDestinationHolder = UploadSourceDestinationHolder(p1.get<UploadSource>())
}
