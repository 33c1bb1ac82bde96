package unnamed

import android.content.Context
import com.bridalio.mevo.client.discovery.repository.BleMevoRepository

/**
 * Builds MevoFwUpdater entirely from the scope; the parameters are ignored, and each get fails if
 * that type is not registered.
 */
val discoveryRepositoryFactory = { scope: KoinScope, parameters: ParametersHolder ->
  MevoFwUpdater(
    context = scope.get<Context>(),
    localRepository = scope.get<MevoFwRepository>(),
    mevoRepository = scope.get<BrowserMevosUseCaseHolder>(),
    tcpipConnector = scope.get<TcpipConnector>(),
    tcpipSettingsFetcher = scope.get<TcpipSettingsFetcher>(),
    latestFwInfoProvider = scope.get<LatestFwInfoProvider>(),
    updateFwDownloader = scope.get<UpdateFwHolder2>(),
    fwUpdateDependencies = scope.get<FirmwareUpdateDependencies>(),
    updateFwProcessor = scope.get<UpdateFwControllerHolder>(),
    runCommand = scope.get<CommandRunner>(),
    waitForStatus = scope.get<CameraStateWrapper>(),
    wifiTableCleanupUseCases = scope.get<WifiTableCleanupUseCases>(),
    passwordsProvider = scope.get<PasswordsProvider>(),
    bleMevoRepository = scope.get<BleMevoRepository>(),
    mevoSettingsRepository = scope.get<MevoSettingsRepository>(),
  )
}
