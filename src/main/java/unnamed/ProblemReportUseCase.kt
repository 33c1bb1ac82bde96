/*
 * Each call returns whatever the repository's get yields.
 */
package unnamed

class ProblemReportUseCase(val repository: TicketRepositoryUseCase) {
    operator fun invoke() = repository.get()
}
