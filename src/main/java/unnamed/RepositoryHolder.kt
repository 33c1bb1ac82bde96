/*
 * A callable wrapper: invoking it saves the given user through the wrapped repository and returns
 * what saveUser returns.
 */
package unnamed

class RepositoryHolder(
    val repository: TicketRepositoryUseCase,
) {
    operator fun invoke(user: ZendeskUser) = repository.saveUser(user)
}
