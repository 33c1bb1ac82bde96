/*
 * Maps app settings to their latencyConfig value, typed as Any.
 */
package unnamed

object SelectorMapper : Mapper<AppSettings, Any?> {

    override fun apply(from: AppSettings): Any? {
        return from.latencyConfig
    }
}
