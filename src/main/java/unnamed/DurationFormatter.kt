/*
 * Formats a span of time as hours, minutes and seconds joined by a separator, each padded by a
 * format string, with optional h, m and s suffixes.
 */
package unnamed

import java.util.concurrent.TimeUnit

object DurationFormatter {

    fun formatDuration(
        time: Long,
        timeUnit: TimeUnit = TimeUnit.MILLISECONDS,
        separator: String = ":",
        valueFormat: String = "%02d",
        units: Boolean = false
    ): String {
        val hours = timeUnit.toHours(time)
        // Minutes and seconds are remainders after whole hours and whole minutes; for example,
        // 3,725,000 ms gives 1, 2 and 5, printed as 01:02:05.
        val minutes = timeUnit.toMinutes(time) - TimeUnit.HOURS.toMinutes(hours)
        val seconds =
            timeUnit.toSeconds(time) - TimeUnit.MINUTES.toSeconds(timeUnit.toMinutes(time))
        val hourUnit = if (units) "h" else ""
        val minuteUnit = if (units) "m" else ""
        val secondUnit = if (units) "s" else ""
        val sb = StringBuilder()
        // Hours are left out when zero, so 59,000 ms prints 00:59.
        if (hours > 0) {
            sb.append(format(hours, valueFormat)).append(hourUnit).append(separator)
        }
        sb.append(format(minutes, valueFormat)).append(minuteUnit).append(separator)
        sb.append(format(seconds, valueFormat)).append(secondUnit)
        return sb.toString()
    }

    fun format(value: Long, format: String): String = String.format(format, value)
}
