package unnamed

import io.reactivex.Completable
import io.reactivex.Single

/**
 * Keeps the contact details of the last problem report.
 */
interface TicketRepositoryUseCase {
    fun saveUser(user: ZendeskUser): Completable

    fun get(): Single<ZendeskUser>
}
