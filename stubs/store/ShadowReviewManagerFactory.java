// Stand-in for the app store's in-app review service (Play Core's ReviewManagerFactory, which binds
// to the store app): under Robolectric every ReviewManager the app creates is this one store, which
// answers "no review flow" until a test's own call (store(context).offerReviewFlow()) says otherwise;
// then it is the library's own FakeReviewManager, and launchedFlows counts the flows launched.
// Registered in robolectric.properties (shadows=, and com.google.android.play.core.review in
// instrumentedPackages).
package store;

import android.app.Activity;
import android.content.Context;

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.play.core.review.testing.FakeReviewManager;
import com.google.android.play.core.tasks.Task;
import com.google.android.play.core.tasks.Tasks;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(ReviewManagerFactory.class)
public class ShadowReviewManagerFactory {

    private static Store store;

    @Implementation
    protected static ReviewManager create(Context context) {
        return store(context);
    }

    /** The store the app talks to; one per application (each test starts a new one), made on first use. */
    public static synchronized Store store(Context context) {
        Context application = context.getApplicationContext();
        if (store == null || store.context != application) {
            store = new Store(application);
        }
        return store;
    }

    public static class Store implements ReviewManager {
        private final Context context;
        private final FakeReviewManager fake;
        private volatile boolean offersReviewFlow;
        public volatile int launchedFlows;

        Store(Context context) {
            this.context = context;
            this.fake = new FakeReviewManager(context);
        }

        public void offerReviewFlow() {
            offersReviewFlow = true;
        }

        @Override
        public Task<ReviewInfo> requestReviewFlow() {
            if (!offersReviewFlow) {
                return Tasks.b(new IllegalStateException("No review flow for this app"));
            }
            return fake.requestReviewFlow();
        }

        @Override
        public Task<Void> launchReviewFlow(Activity activity, ReviewInfo info) {
            launchedFlows++;
            return fake.launchReviewFlow(activity, info);
        }
    }
}
