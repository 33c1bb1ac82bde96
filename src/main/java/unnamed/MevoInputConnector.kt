package unnamed

import com.ralvalix.ce.common_ui.data.source.camera.ConnectionStepFailed
import io.reactivex.Completable
import io.reactivex.Single

class MevoInputConnector(
    private val mevoInputRepository: MevoInputRepository,
    private val removePasswordBySerialNumberUseCase: RemovePasswordBySerialNumberUseCase,
    private val settingsRepository: MevoSettingsRepository,
    private val connectMevoInputUseCase: ConnectMevoInputUseCase,
    private val addSceneUseCase: AddSceneUseCase,
    private val removeMevoInputUseCase: RemoveMevoInputUseCase,
    private val removeNotConnectedMevoInputUseCase: RemoveNotConnectedMevoInputUseCase,
) {
    /**
     * Settings are reset to a zero value for this id, then a scene is created, then the connection
     * is attempted; each step runs only if the previous one completed.
     */
    fun addAndConnect(id: String, password: String, connect: Boolean): Completable {
        return settingsRepository.saveSettings(MevoSettings(id, 0))
            .andThen(Single.fromCallable { addSceneUseCase.createScene(id) })
            .flatMapCompletable { connectMevoInputUseCase.connectMevo(mevoId = id, password = password, force = connect) }
            .doOnError {
                // An authorization failure drops the stored password for this id, so a bad
                // password is not reused on the next attempt.
                if (it is ConnectionStepFailed.Authorize) {
                    removePasswordBySerialNumberUseCase.remove(id)
                }
                // Any failure removes the input again, so a failed add leaves no half-added entry.
                removeMevoInputUseCase.doRemoveMevoInput(id)
            }
            .doOnDispose { removeNotConnectedMevoInputUseCase.removeNotConnectedMevoInput(id) }
    }
}
