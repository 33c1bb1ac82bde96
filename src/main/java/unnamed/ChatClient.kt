package unnamed

class ChatClient(
        val disconnectMevoInputUseCase: SourceRemover,
        val mevoSettingsRepository: MevoSettingsRepository,
        val mevoInputRepository: MevoInputRepository,
        val removeAllScenesByMevoInputUseCase: SceneRepositoryHolder5) {

    /**
     * Removes the scenes, the connection, the input and the stored settings of the Mevo
     * with the given serial number.
     */
    fun removeMevoInput(serialNumber: String)
    {
        // Scenes go first, then the source and the input. The stored settings are removed last,
        // through a Completable that is subscribed below.
        removeAllScenesByMevoInputUseCase.sceneRepository.removeSceneBySerialNumber(serialNumber)

        disconnectMevoInputUseCase.removeSource(serialNumber)
        mevoInputRepository.remove(serialNumber)

        // waits until the settings are removed
        val completable = mevoSettingsRepository.remove(serialNumber)
        completable.blockingAwait()
    }
}
