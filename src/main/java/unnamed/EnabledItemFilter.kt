/*
 * Accepts RecordSettings only when recordToSdCard is true, using one shared, lazily built
 * instance.
 */
package unnamed

class EnabledItemFilter : Filter2<RecordSettings> {
    override fun test(settings: RecordSettings): Boolean = settings.recordToSdCard

    companion object {
        val instance: EnabledItemFilter by lazy {
            EnabledItemFilter()
        }
    }
}
