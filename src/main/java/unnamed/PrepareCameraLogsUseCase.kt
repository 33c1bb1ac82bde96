package unnamed

/**
 * Prepares the connected cameras' own logs for a support ticket. Its members are not in the tree:
 * the ticket use case takes it but nothing left calls it.
 */
class PrepareCameraLogsUseCase
