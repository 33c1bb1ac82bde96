package unnamed;

import com.ralvalix.ce.common_ui.domain.model.golive.GoLivePlatform;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.Map;

/**
 * Per-platform accounts: getAccount answers synchronously, while fetchAccount, disconnect and
 * removeAccount are deferred Rx sources.
 */
public interface AuthConfigRepository {
    Observable<Map<GoLivePlatform, Boolean>> observeConnectionStatus();
    AuthConfig getAccount(GoLivePlatform platform);
    Single<AuthConfig> fetchAccount(GoLivePlatform platform);
    Completable disconnect(GoLivePlatform platform);
    Completable removeAccount(AuthConfig account);
}
