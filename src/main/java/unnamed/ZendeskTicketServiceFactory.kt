/*
 * Koin-style definition that creates a new ticket service each time it is resolved, without using
 * scope or parameters.
 */
package unnamed

object ZendeskTicketServiceFactory : Function2<Scope, ParametersHolder, ZendeskTicketService> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ZendeskTicketService {
        return ZendeskTicketService()
    }
}
