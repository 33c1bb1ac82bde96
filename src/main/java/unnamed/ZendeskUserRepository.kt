/*
 * Caches a Zendesk user in memory in front of a preferences store. The first `get` loads from the
 * store and keeps the result, and `saveUser` updates the cache and then persists.
 */
package unnamed

import io.reactivex.Completable
import io.reactivex.Single

class ZendeskUserRepository(
    private val dataSource: ZendeskPreferences
) : TicketRepositoryUseCase {

    /**
     * Null until a user is saved or loaded. Once set, `get` never reads the store again.
     */
    private var cachedZendeskUser: ZendeskUser? = null

    override fun saveUser(user: ZendeskUser): Completable {
        // The cache is updated before the store write. If `dataSource.save` fails, the cache still
        // holds the new user.
        return Completable.fromAction {
            cachedZendeskUser = user
        }.andThen(dataSource.save(user))
    }

    override fun get(): Single<ZendeskUser> {
        // Copied to a local so the null check and the `Single.just` use the same reference.
        val cachedUser = cachedZendeskUser
        return if (cachedUser == null) {
            // On failure the cache stays null, so the next call tries the store again.
            dataSource.get()
                .doOnSuccess {
                    cachedZendeskUser = it
                }
        } else {
            Single.just(cachedUser)
        }
    }
}
