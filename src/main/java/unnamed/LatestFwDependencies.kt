/*
 * Groups the firmware data source, repository and settings holder; it has no behavior of its own.
 */
package unnamed

class LatestFwDependencies(
    val remoteLatestFwDataSource: RemoteLatestFwDataSource,
    val mevoFwRepository: MevoFwRepository,
    val getLatestFwCdnUrlUseCase: DevSettingsHolder2
) {
}
