/*
 * Login option flags with bit values 0, 1 and 2; ALL_OPTIONS contains all three.
 */
package unnamed

import java.util.EnumSet

enum class SmartLoginOption(val value: Long) {
    None(0),
    Enabled(1),
    RequireConfirm(1.shl(1).toLong());

    companion object {
        val ALL_OPTIONS: EnumSet<SmartLoginOption> = EnumSet.allOf(SmartLoginOption::class.java)
    }
}
