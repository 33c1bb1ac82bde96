/*
 * Dependency definition that builds a ZendeskUserRepository whose data source comes from the
 * scope.
 */
package unnamed

object TicketRepositoryDefinition :
    Function2<Scope, DefinitionParameters, ZendeskUserRepository> {

    override fun invoke(p1: Scope, p2: DefinitionParameters): ZendeskUserRepository =
        ZendeskUserRepository(
            dataSource = p1.get()
        )
}
