package unnamed

import com.ralvalix.ce.common_ui.data.source.camera.ConnectionStepFailed
import io.reactivex.Completable
import io.reactivex.Single

class MevoInputConnector(
    private val mevoInputRepository: MevoInputRepository,
    private val removePasswordBySerialNumberUseCase: PasswordsStorageHolder,
    private val settingsRepository: MevoSettingsRepository,
    private val connectMevoInputUseCase: ConnectMevoHelper,
    private val addSceneUseCase: SceneRepositoryHolder2,
    private val removeMevoInputUseCase: ChatClient,
    private val removeNotConnectedMevoInputUseCase: ServiceAvailabilityChecker,
) {
    /**
     * Settings are reset to a zero value for this id, then an input and its scene are created, then the connection
     * is attempted; each step runs only if the previous one completed.
     */
    fun addAndConnect(id: String, password: String, connect: Boolean): Completable {
        return settingsRepository.saveSettings(MevoSettings(id, 0))
            .andThen(Single.fromCallable {
                // The camera's input (its mixer source) is made first, so that its scene follows that source.
                val inputId = mevoInputRepository.getByMevoId(id)?.id
                    ?: mevoInputRepository.add(MevoInput(0, id, ConnectionState.CONNECTING, false, 0L, false))
                addSceneUseCase.sceneRepository.addScene(MevoScene(0, inputId, id))
            })
            .flatMapCompletable { connectMevoInputUseCase.connectMevo(id, password = password, forced = connect) }
            .doOnError {
                // An authorization failure drops the stored password for this id, so a bad
                // password is not reused on the next attempt.
                if (it is ConnectionStepFailed.Authorize) {
                    removePasswordBySerialNumberUseCase.passwordsStorage.remove(id)
                }
                // Any failure removes the input again, so a failed add leaves no half-added entry.
                removeMevoInputUseCase.removeMevoInput(id)
            }
            .doOnDispose { removeNotConnectedMevoInputUseCase.removeNotConnectedMevoInput(id) }
    }
}
