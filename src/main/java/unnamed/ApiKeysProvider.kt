package unnamed

import android.content.Context
import com.ralvalix.multicam.R

/**
 * The keys and addresses the app's web clients are built with. They are read from the app's
 * resources, so a build (or a stand-in set-up) can point them elsewhere.
 */
class ApiKeysProvider(private val context: Context) {

    fun baseUrl(): String = context.getString(R.string.api_keys_base_url)

    fun clientId(): String = context.getString(R.string.api_keys_client_id)

    fun clientSecret(): String = context.getString(R.string.api_keys_client_secret)

    fun redirectUri(): String = context.getString(R.string.api_keys_redirect_uri)

    fun facebookAppSecret(): String = context.getString(R.string.api_keys_facebook_app_secret)

    fun vimeoBaseUrl(): String = context.getString(R.string.api_keys_vimeo_base_url)

    fun twitchBaseUrl(): String = context.getString(R.string.api_keys_twitch_base_url)

    fun twitchIdBaseUrl(): String = context.getString(R.string.api_keys_twitch_id_base_url)

    fun twitchIngestUrl(): String = context.getString(R.string.api_keys_twitch_ingest_url)

    fun periscopeBaseUrl(): String = context.getString(R.string.api_keys_periscope_base_url)
}
