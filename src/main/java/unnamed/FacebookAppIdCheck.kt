package unnamed

import com.ralvalix.ce.common_ui.domain.model.golive.GoLivePlatform
import java.util.concurrent.Callable

class FacebookAppIdCheck(val authRemoteConfig: AuthRemoteConfig) :
    Callable<Resource<Boolean>> {
    override fun call(): Resource<Boolean> {
        val authConfig = authRemoteConfig.authConfigRepository.getAuthConfig(GoLivePlatform.FACEBOOK)

        // The cast throws if the Facebook config is another type. A mismatch with the remote value
        // yields an AcceptableError instead of success.
        return if ((authConfig as FacebookAuthConfig).appId != authRemoteConfig.remoteConfig.getBoolean("FACEBOOK_USE_MULTICAM_APP_ID")) {
            Logger.log("Facebook app id changed")
            Resource.Error(AcceptableError)
        } else {
            Resource.Success(true)
        }
    }
}
