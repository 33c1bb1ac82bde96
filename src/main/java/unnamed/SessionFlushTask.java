/*
 * Updates the shared session in LifecycleTracker at startTime: it makes sure a session exists,
 * stamps its last event time and, when the foreground activity count is 0 or less, schedules a
 * delayed flush. The flush waits for the session timeout, then, if the count is still 0 or less,
 * logs deactivation, clears the saved session and drops it, and then clears pendingFlush under the
 * lock. Time spent since the activity appeared is then logged and the session saved. CrashShield
 * wraps both bodies, skipping objects it reports as crashing and receiving any throwable.
 */
package unnamed;

import java.util.HashSet;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class SessionFlushTask implements Runnable {
	public final String contextName;
	public final long startTime;

	public SessionFlushTask(long startTime, String contextName) {
		this.startTime = startTime;
		this.contextName = contextName;
	}

	@Override
	public void run() {
		if(CrashShield.isObjectCrashing(this)) {
			return;
		}

		try {
			if(LifecycleTracker.currentSession == null) {
				LifecycleTracker.currentSession = new SessionState(this.startTime, null);
			}

			LifecycleTracker.currentSession.lastEventTime = this.startTime;
			if(LifecycleTracker.foregroundActivityCount.get() <= 0) {

				Runnable flushRunnable = new Runnable() {
					@Override
					public void run() {
						if(CrashShield.isObjectCrashing(this)) {
							return;
						}
						try {
							if(LifecycleTracker.currentSession == null) {
								LifecycleTracker.currentSession = new SessionState(SessionFlushTask.this.startTime, null);
							}

							// Checked again because the count can change during the delay; if an
							// activity is back, the session is kept.
							if(LifecycleTracker.foregroundActivityCount.get() <= 0) {
								SessionLogger.logDeactivation(SessionFlushTask.this.contextName, LifecycleTracker.currentSession, LifecycleTracker.appId);
								SessionState.clearSaved();
								LifecycleTracker.currentSession = null;
							}

							synchronized(LifecycleTracker.lock) {
								LifecycleTracker.pendingFlush = null;
							}
						}
						catch(Throwable e) {
							CrashShield.handleThrowable(e, this);
						}
					}
				};

				synchronized(LifecycleTracker.lock) {
					ScheduledExecutorService scheduler = LifecycleTracker.executor;
					HashSet<LogCategory> loggingBehaviors = SdkConfig.loggingBehaviors;
					SdkValidation.ensureInitialized();
					AppSettings settings = AppSettingsCache.getSettings(SdkConfig.applicationId);
					// Delay in seconds: 60 when no settings are cached for the application id,
					// otherwise the configured session timeout.
					int flushTimeout = settings == null ? 60 : settings.sessionTimeoutSeconds;
					LifecycleTracker.pendingFlush = scheduler.schedule(flushRunnable, flushTimeout, TimeUnit.SECONDS);
				}
			}

			long appearTime = LifecycleTracker.activityAppearTime;
			// The difference is divided by 1000 and truncated, e.g. startTime 125000 and
			// appearTime 5000 give 120; an appearTime of 0 or less gives 0.
			long sessionDuration = appearTime > 0L ? (this.startTime - appearTime) / 1000L : 0L;

			TimeSpentLogger.logTimeSpent(this.contextName, sessionDuration);
			LifecycleTracker.currentSession.save();
		}
		catch(Throwable e) {
			CrashShield.handleThrowable(e, this);
		}
	}
}
