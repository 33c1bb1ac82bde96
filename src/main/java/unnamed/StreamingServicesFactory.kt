/*
 * Assembles a MevoInputConnector from seven dependencies resolved from the scope, none with a
 * qualifier or parameters. Each one is bound by a named argument, so the wiring does not depend on
 * the constructor's parameter order.
 */
package unnamed

import kotlin.jvm.internal.Lambda

object StreamingServicesFactory: Lambda<Any>(2), Function2<KoinScope, ParametersHolder, Any> {
    override fun invoke(scopeInstance: KoinScope, argumentList: ParametersHolder): Any {
        val mevoInputRepository = scopeInstance.get<MevoInputRepository>(null, null)
        val passwordsStorage = scopeInstance.get<PasswordsStorageHolder>(null, null)
        val mevoSettingsRepository = scopeInstance.get<MevoSettingsRepository>(null, null)
        val mediaConnection = scopeInstance.get<ConnectMevoHelper>(null, null)
        val chatClient = scopeInstance.get<ChatClient>(null, null)
        val sceneRepository = scopeInstance.get<SceneRepositoryHolder2>(null, null)
        val serviceAvailabilityChecker = scopeInstance.get<ServiceAvailabilityChecker>(null, null)

        // The named arguments bind the PasswordsStorageHolder to
        // removePasswordBySerialNumberUseCase, the ConnectMevoHelper to connectMevoInputUseCase,
        // the SceneRepositoryHolder2 to addSceneUseCase, the ChatClient to removeMevoInputUseCase
        // and the ServiceAvailabilityChecker to removeNotConnectedMevoInputUseCase.
        return MevoInputConnector(
            mevoInputRepository = mevoInputRepository,
            removePasswordBySerialNumberUseCase = passwordsStorage,
            settingsRepository = mevoSettingsRepository,
            connectMevoInputUseCase = mediaConnection,
            addSceneUseCase = sceneRepository,
            removeMevoInputUseCase = chatClient,
            removeNotConnectedMevoInputUseCase = serviceAvailabilityChecker
        )
    }
}
