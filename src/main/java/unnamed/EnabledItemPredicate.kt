/*
 * Accepts a RecordSettings only when its recordToPhone flag is true.
 */
package unnamed

object EnabledItemPredicate : Filter2<RecordSettings> {
	override fun test(it: RecordSettings): Boolean = it.recordToPhone
}
