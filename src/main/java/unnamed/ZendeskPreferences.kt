/*
 * Stores the support contact's name, email and phone in private shared preferences, read through a
 * Single and written through a Completable.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences
import io.reactivex.Completable
import io.reactivex.Single

class ZendeskPreferences(context: Context) {
    val preferences: SharedPreferences by lazy { context.getSharedPreferences("zendesk_user_prefs", Context.MODE_PRIVATE) }

    /** Nothing saved yet reads as empty fields. */
    fun get(): Single<ZendeskUser> = Single.fromCallable(UserInfoCallable(this))

    /**
     * Runs only when subscribed; apply writes asynchronously, so completion does not mean the
     * values reached disk.
     */
    fun save(user: ZendeskUser): Completable = Completable.fromAction {
        preferences.edit()
            .putString("name", user.name)
            .putString("email", user.email)
            .putString("phoneNumber", user.phone)
            .apply()
    }
}
