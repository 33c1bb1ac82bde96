/*
 * Maps any input to the owner's app settings with withFlag(flag) applied.
 */
package unnamed

class StateMapFunction<T, R>(
    val owner: AppSettingsHolder6,
    val flag: Boolean
) : Mapper<Any, Any> {
    override fun apply(t: Any): Any {
        return owner.appSettings.withFlag(flag)
    }
}
