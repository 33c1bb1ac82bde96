/*
 * Use case that passes the camera id and colour from its params to the settings repository.
 */
package unnamed

class ChangeMevoAnimationColorUseCase(
    coroutineDispatcherProvider: DispatcherProvider,
    private val mevoSettingsRepository: MevoSettingsRepository
) : BaseUseCase<ChangeMevoAnimationColorParams, Unit>(coroutineDispatcherProvider) {

    /**
     * Sets the colour of the camera's identify animation.
     */
    override suspend fun doWork(params: ChangeMevoAnimationColorParams) {
        mevoSettingsRepository.setIdentifyAnimation(params.id, params.color)
    }
}
