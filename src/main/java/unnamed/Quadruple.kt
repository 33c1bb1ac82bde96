/*
 * Serializable four-value tuple whose toString prints the values in parentheses, for example (1,
 * 2, 3, 4).
 */
package unnamed

import java.io.Serializable

data class Quadruple<out A, out B, out C, out D>(
    val first: A,
    val second: B,
    val third: C,
    val fourth: D
) : Serializable {

    override fun toString(): String = "($first, $second, $third, $fourth)"
}
