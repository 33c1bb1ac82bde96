package unnamed

/**
 * Plain holder for a TicketRepositoryUseCase.
 */
class RepositoryHolder(
    val repository: TicketRepositoryUseCase,
)
