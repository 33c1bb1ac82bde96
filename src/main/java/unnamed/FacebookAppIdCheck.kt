/*
 * Compares the stored Facebook auth config with the remote multicam app-id flag, giving
 * Success(true) on a match and Error(AcceptableError) otherwise.
 */
package unnamed

import com.ralvalix.ce.common_ui.domain.model.golive.GoLivePlatform
import java.util.concurrent.Callable

class FacebookAppIdCheck(val authRemoteConfig: AuthRemoteConfig) :
    Callable<Resource<Boolean, SealedStateTypes>> {
    override fun call(): Resource<Boolean, SealedStateTypes> {
        val authConfig = authRemoteConfig.authConfigRepository.getBlockingAuthConfig(GoLivePlatform.FACEBOOK)

        // The cast assumes a FacebookAuthConfigImpl; any other config type throws
        // ClassCastException.
        return if ((authConfig as FacebookAuthConfigImpl).useMulticamAppId != authRemoteConfig.remoteConfig.getBoolean("FACEBOOK_USE_MULTICAM_APP_ID")) {
            Logger.log("Facebook app id changed")
            Resource.Error(AcceptableError)
        } else {
            Resource.Success(true)
        }
    }
}
