/*
 * Converts a TransitionType to its Int ordinal, which shifts if the enum's constants are
 * reordered.
 */
package unnamed

import unnamed.TransitionTypeEntity.TransitionType

class EnumOrdinalConverter {

    fun toOrdinal(value : TransitionType) : Int = value.ordinal
}
