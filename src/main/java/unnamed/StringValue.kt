/*
 * Wraps a string as a ScopeRegistry whose toString returns the raw value.
 */
package unnamed

data class StringValue(override val value : String) : ScopeRegistry {
    override fun toString() = value
}
