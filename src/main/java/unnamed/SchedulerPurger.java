/*
 * Keeps a registry of single-thread scheduled executors. Unless a system property disables it, one
 * shared background thread periodically purges cancelled tasks from them. Executors join the
 * registry through createPurgingExecutor, and the purge task drops those that have shut down.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

public final class SchedulerPurger {

	public static final AtomicReference<ScheduledExecutorService> purgeService = new AtomicReference<ScheduledExecutorService>();
	public static final class PurgeTask implements Runnable {
		@Override
		public void run() {
			// Iterates over a snapshot of the keys so entries can be removed during the loop.
			List<ScheduledThreadPoolExecutor> thdList = new ArrayList<ScheduledThreadPoolExecutor>(purgeRegistry.keySet());
			for (ScheduledThreadPoolExecutor thd : thdList) {
				if (thd.isShutdown()) {
					purgeRegistry.remove(thd);
				} else {
					// purge removes cancelled tasks still waiting in the executor's queue.
					thd.purge();
				}
			}
		}
	}

	public static final Map<ScheduledThreadPoolExecutor, Object> purgeRegistry = new ConcurrentHashMap<ScheduledThreadPoolExecutor, Object>();

	public static final boolean purgeEnabled;

	public static final int purgePeriodSeconds;

	static {
		boolean enablePurge = true;
		try {
			String purgeKey = "rx2.purge-enabled";
			String str = System.getProperty(purgeKey);
			if (str != null) {
				// Any value other than exactly true disables purging, so TRUE or 1 turn it off.
				enablePurge = "true".equals(str);
			}
		} catch (Throwable ex) {
			// ignored
		}
		purgeEnabled = enablePurge;

		int purgePeriod = 1;
		if (purgeEnabled) {
			try {
				String purgeKey = "rx2.purge-period-seconds";
				String str = System.getProperty(purgeKey);
				if (str != null) {
					// An unparsable value leaves the one-second default; the period must be
					// positive for scheduleAtFixedRate.
					purgePeriod = Integer.parseInt(str);
				}
			} catch (Throwable ex) {
				// ignored
			}
		}
		purgePeriodSeconds = purgePeriod;

		if (purgeEnabled) {
			// Installs at most one purge service: a thread that loses the compareAndSet shuts down
			// the executor it created and loops to find the winner.
			while (true) {
				ScheduledExecutorService curr = purgeService.get();
				if (curr != null) {
					break;
				}
				ScheduledExecutorService next = Executors.newScheduledThreadPool(1, new NamedThreadFactory("RxSchedulerPurge"));
				if (purgeService.compareAndSet(curr, next)) {
					next.scheduleAtFixedRate(new PurgeTask(), purgePeriodSeconds, purgePeriodSeconds, TimeUnit.SECONDS);
					break;
				} else {
					next.shutdownNow();
				}
			}
		}
	}

	public static ScheduledExecutorService createPurgingExecutor(ThreadFactory thdFactory) {
		ScheduledExecutorService exec = Executors.newScheduledThreadPool(1, thdFactory);
		if (!purgeEnabled) {
			return exec;
		}
		if (exec instanceof ScheduledThreadPoolExecutor) {
			ScheduledThreadPoolExecutor e = (ScheduledThreadPoolExecutor) exec;
			// Only the key matters; the value is the same executor.
			purgeRegistry.put(e, exec);
		}
		return exec;
	}

}
