// Stand-in for the app store's in-app update service (Play Core's AppUpdateManagerFactory, which
// binds to the store app): under Robolectric every manager the app creates is the library's own
// FakeAppUpdateManager, which answers "no update available" until a test's own call
// (store().setUpdateAvailable(...), userAcceptsUpdate(), ...) says otherwise.
// Registered in robolectric.properties (shadows=, and com.google.android.play.core.appupdate in
// instrumentedPackages).
package store;

import android.content.Context;

import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(AppUpdateManagerFactory.class)
public class ShadowAppUpdateManagerFactory {

    private static FakeAppUpdateManager store;
    private static Context storeContext;

    @Implementation
    protected static AppUpdateManager create(Context context) {
        return store(context);
    }

    /** The store the app talks to; one per application (each test starts a new one), made on first use. */
    public static synchronized FakeAppUpdateManager store(Context context) {
        Context application = context.getApplicationContext();
        if (store == null || storeContext != application) {
            store = new FakeAppUpdateManager(application);
            storeContext = application;
        }
        return store;
    }
}
