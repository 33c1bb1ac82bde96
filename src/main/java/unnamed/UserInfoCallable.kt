/*
 * Builds the support user from the name, email and phone number stored in preferences.
 */
package unnamed

import java.util.concurrent.Callable
import unnamed.ZendeskUser as UserInfo

class UserInfoCallable(@JvmField val preferences: ZendeskPreferences) : Callable<UserInfo> {
    override fun call(): UserInfo {
        // Missing keys give empty strings, and the !! throws only if getString returns null.
        return UserInfo(
            preferences.preferences.getString("name", "")!!,
            preferences.preferences.getString("email", "")!!,
            preferences.preferences.getString("phoneNumber", "")!!
        )
    }
}
