/*
 * Acts as a key for a Kotlin class, with the class's full name as its value.
 */
package unnamed

import kotlin.reflect.KClass

@PublishedApi
internal class TypeQualifier(private val type: KClass<*>): ScopeRegistry {
    override val value : String = type.getFullName()

    override fun toString(): String = "q:'$value'"
    /**
     * Equality and hashCode both depend only on the class, so two qualifiers built for the same
     * class are equal and hash alike.
     */
    override fun equals(other: Any?): Boolean = this === other || (other is TypeQualifier && type == other.type)
    override fun hashCode(): Int = type.hashCode()
}
