/*
 * Declares per-platform storage of go-live authentication configs: a stream of each platform's
 * connection state, blocking and Rx reads of one platform's config, and completables that clear or
 * save a config.
 */
package unnamed;

import com.ralvalix.ce.common_ui.domain.model.golive.GoLivePlatform;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.Map;

public interface AuthConfigRepository {
    Observable<Map<GoLivePlatform, Boolean>> observeConnectionStates();
    AuthConfig getBlockingAuthConfig(GoLivePlatform platform);
    Single<AuthConfig> getAuthConfig(GoLivePlatform platform);
    Completable clearAuthConfig(GoLivePlatform platform);
    Completable saveAuthConfig(AuthConfig config);
}
