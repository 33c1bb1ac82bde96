/*
 * Writes streaming-platform tokens and app-id flags into one encrypted SharedPreferences file,
 * which is created on first access to prefs; each save method opens its own editor and writes
 * asynchronously with apply.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKeys

// Encrypted store for auth params
class EncryptedPrefsStore(private val context: Context) {
    /**
     * Deferred so the master key lookup and file creation happen only when prefs is first read,
     * not at construction; key names are encrypted with AES256-SIV and values with AES256-GCM.
     */
    private val lazyPrefs: Lazy<SharedPreferences> =
        lazy {
            EncryptedSharedPreferences.create(
                "auth_config_storage",
                MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC),
                context,
                EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
            )
        }

    val prefs: SharedPreferences by lazyPrefs

    /**
     * Both YouTube tokens and the Vimeo app id flag go into one editor, so a single apply writes
     * them together.
     */
    fun saveYoutubeTokens(config: YoutubeAuthConfig) {
        val editor = prefs.edit()
        with(editor) {
            putString("youtubeAccessToken", config.accessToken)
            putString("youtubeRefreshToken", config.refreshToken)
            putBoolean("useVimeoAppId", config.useVimeoAppId)
            apply()
        }
    }

    fun saveVimeoToken(accessToken: String) {
        val editor = prefs.edit()
        with(editor) {
            putString("vimeoAccessToken", accessToken)
            apply()
        }
    }

    fun savePeriscopeTokens(config: PeriscopeAuthConfig) {
        val editor = prefs.edit()
        with(editor) {
            putString("periscopeAccessToken", config.accessToken)
            putString("periscopeRefreshToken", config.refreshToken)
            apply()
        }
    }

    /**
     * Only the multicam app id flag is persisted from the Facebook config.
     */
    fun saveFacebookConfig(config: FacebookAuthConfigImpl) {
        val editor = prefs.edit()
        with(editor) {
            putBoolean("useFacebookMulticamAppId", config.useMulticamAppId)
            apply()
        }
    }

}
