/*
 * Relays each activity lifecycle callback from the platform to host.executor as a separate task
 * object that carries this forwarder and the activity, so the callback returns without doing the
 * work itself. Saving instance state is the one callback that waits: it hands its task a
 * BundleResultReceiver and merges whatever bundle comes back.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public final class ActivityLifecycleForwarder implements Application.ActivityLifecycleCallbacks {
  public final MeasurementClient host;

  public ActivityLifecycleForwarder(MeasurementClient host) {
    this.host = host;
  }

  @Override
  public final void onActivityCreated(Activity activity, Bundle bundle) {
    host.executor.execute(new ActivityCreateTask(this, bundle, activity));
  }

  @Override
  public final void onActivityStarted(Activity activity) {
    host.executor.execute(new ActivityStartTask(this, activity));
  }

  @Override
  public final void onActivityResumed(Activity activity) {
    host.executor.execute(new ActivityResumeTask(this, activity));
  }

  @Override
  public final void onActivityPaused(Activity activity) {
    host.executor.execute(new ActivityPauseTask(this, activity));
  }

  @Override
  public final void onActivityStopped(Activity activity) {
    host.executor.execute(new ActivityStopTask(this, activity));
  }

  @Override
  public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    BundleResultReceiver resultReceiver = new BundleResultReceiver();
    host.executor.execute(new ActivitySaveStateTask(this, activity, resultReceiver));
    // Blocks this callback on the receiver with a limit of 50; a null result leaves the outgoing
    // bundle as it was.
    Bundle state = resultReceiver.awaitResult(50L);
    if (state != null) {
      bundle.putAll(state);
    }
  }

  @Override
  public final void onActivityDestroyed(Activity activity) {
    host.executor.execute(new ActivityDestroyTask(this, activity));
  }
}
