/*
 * Reads CPU statistics from the formatter's multicam mixer and appends the active core count and
 * load percentage as two GoLiveStats entries to the list given at construction. It returns that
 * same list, so the caller's list is changed and every call adds two more entries.
 */
package unnamed;

import com.ralvalix.ce.data.JniCpuStatsStats;

import java.util.List;
import java.util.concurrent.Callable;

public final class CpuStatsTask<V> implements Callable {
   public final CaptureDurationFormatter formatter;
   public final List stats;

   public CpuStatsTask(CaptureDurationFormatter formatter, List stats) {
      super();
      this.formatter = formatter;
      this.stats = stats;
   }

   @Override
   public final Object call() {
      JniCpuStatsStats cpuStats = this.formatter.getMulticamMixer().getCpuStats();
      this.stats.add(new GoLiveStats(GoLiveStats.StatType.CPU_ACTIVE_CORES, cpuStats.getCpuActiveCores()));
      this.stats.add(new GoLiveStats(GoLiveStats.StatType.CPU_LOAD_PERCENTAGE, cpuStats.getCpuLoadPercentage()));
      return this.stats;
   }
}
