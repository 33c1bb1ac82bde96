/*
 * Builds a MevoFwUpdater and returns it as a StatsReporter, resolving every collaborator from the
 * given scope.
 */
package unnamed

import android.content.Context
import com.bridalio.mevo.client.discovery.repository.BleMevoRepository

/**
 * Each collaborator is fetched by its explicit type argument, and the argument names do not match
 * those types, so this list alone decides which binding feeds which parameter. A type missing from
 * the scope fails only when the lambda runs.
 */
val DiscoveryRepositoryFactory: (KoinScope, ParametersHolder) -> StatsReporter = { scope: KoinScope, parameters: ParametersHolder ->
  MevoFwUpdater(
    context = scope.get<Context>(),
    mevoFwRepository = scope.get<MevoFwRepository>(),
    getBrowserMevoBySerialNumberUseCase = scope.get<BrowserMevosUseCaseHolder>(),
    connectToMevoUseCase = scope.get<TcpipConnector>(),
    prepareUpdatingFwUseCase = scope.get<TcpipSettingsFetcher>(),
    getBestFwInfoUseCase = scope.get<LatestFwInfoProvider>(),
    getUrlForUploadingFwUseCase = scope.get<UpdateFwHolder>(),
    prepareFwFileForUploadingUseCase = scope.get<FirmwareUpdateDependencies>(),
    uploadFwToMevoUseCase = scope.get<UpdateFwControllerHolder>(),
    confirmUpdatingFwUseCase = scope.get<CommandRunner>(),
    rebootMevoUseCase = scope.get<CameraStateWrapper>(),
    deleteMevoFromWifiTableUseCase = scope.get<WifiTableCleanupUseCases>(),
    getPasswordBySerialNumberUseCase = scope.get<PasswordsProvider>(),
    bleMevoRepository = scope.get<BleMevoRepository>(),
    mevoSettingsRepository = scope.get<MevoSettingsRepository>(),
  )
}
