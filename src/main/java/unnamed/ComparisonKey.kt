package unnamed

import kotlin.math.roundToLong

/**
 * The value in hundredths: two decimals, the precision the adjustment controls show and compare
 * (as MevoSettings rounds them), so values a float step apart give the same key.
 */
fun Double.comparisonKey(): Long = (this * 100).roundToLong()
