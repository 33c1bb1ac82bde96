/*
 * A Clock whose now() gives milliseconds since boot, including deep sleep, from
 * SystemClock.elapsedRealtime().
 */
package unnamed;

import android.os.SystemClock;

/**
 * Exposes {@link SystemClock#elapsedRealtime()}.
 *
 * @see SystemClock#elapsedRealtime().
 */
public class ElapsedRealtimeClock implements Clock {
  @Override
  public long now() {
    return SystemClock.elapsedRealtime();
  }
}
