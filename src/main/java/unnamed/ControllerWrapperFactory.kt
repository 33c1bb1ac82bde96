/*
 * Koin factory building a StreamMonitorHolder around the scope's MuxerFactory, ignoring passed
 * parameters.
 */
package unnamed

object ControllerWrapperFactory : Function2<KoinScope, ParametersHolder, StreamMonitorHolder> {
  public override fun invoke(p1: KoinScope, p2: ParametersHolder): StreamMonitorHolder = StreamMonitorHolder(p1.get<MuxerFactory>())
}
