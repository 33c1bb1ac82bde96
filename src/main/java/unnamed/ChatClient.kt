package unnamed

internal class ChatClient internal constructor(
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
        removeAllScenesByMevoInputUseCase.invoke(serialNumber)

        disconnectMevoInputUseCase.removeSource(serialNumber)
        mevoInputRepository.removeInput(serialNumber)

        // waits until the settings are removed
        val completable = mevoSettingsRepository.remove(serialNumber)
        val observer = qn5<Any>()
        completable.a(observer)
        observer.b()
    }
}
