package unnamed

/**
 * Removes a camera's input when its add was given up before the camera connected; a connected
 * input stays.
 */
class ServiceAvailabilityChecker(
    private val mevoInputRepository: MevoInputRepository,
    private val removeMevoInputUseCase: ChatClient
) {
    fun removeNotConnectedMevoInput(id: String) {
        if (mevoInputRepository.getByMevoId(id)?.state != ConnectionState.CONNECTED) {
            removeMevoInputUseCase.removeMevoInput(id)
        }
    }
}
