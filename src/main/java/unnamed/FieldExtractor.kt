/*
 * Ignores the incoming DevSettings and returns the source provider's current value.
 */
package unnamed

class FieldExtractor<T, R>(private val source: DevSettingsProvider) : Mapper<DevSettings, Any> {
    override fun apply(it: DevSettings) = source.value
}
