/*
 * Renames a camera: doWork passes the params' id and new name to the settings repository, and the
 * dispatcher provider goes to BaseUseCase.
 */
package unnamed

class
SaveMevoCredentialsUseCase(
    coroutineDispatcherProvider: DispatcherProvider,
    private val mevoSettingsRepository: MevoSettingsRepository,
) : BaseUseCase<ChangeMevoNameParams, Unit>(coroutineDispatcherProvider) {

    override suspend fun doWork(params: ChangeMevoNameParams) {
        mevoSettingsRepository.setCameraName(params.mevoId, params.newName)
    }
}
