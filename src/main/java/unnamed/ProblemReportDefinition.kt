/*
 * Builds a ProblemReportUseCase from the TicketRepositoryUseCase resolved in the scope. The
 * parameters are ignored.
 */
package unnamed

val problemReportDefinition = { scope: KoinScope, _: KoinParameters ->
    ProblemReportUseCase(scope.get(TicketRepositoryUseCase::class, null, null))
}
