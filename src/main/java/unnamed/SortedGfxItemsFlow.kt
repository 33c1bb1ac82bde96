/*
 * Turns each upstream list of graphics items into a successful Resource that holds the items
 * sorted newest first by createdAt.
 */
package unnamed

import kotlinx.coroutines.flow.Flow

import com.ralvalix.ce.common_ui.domain.model.gfx.GfxItem

class SortedGfxItemsFlow(
    private val upstream: Flow<Any?>
) : Flow<Resource<List<GfxItem>, Exception>> {

    override suspend fun collect(collector: FlowCollector<Resource<List<GfxItem>, Exception>>) {
        upstream.collect(SortingCollector(collector))
    }

    class SortingCollector(
        private val collector: FlowCollector<Resource<List<GfxItem>, Exception>>
    ) : FlowCollector<Any?> {

        override suspend fun emit(value: Any?) {
            // The cast throws if upstream emits anything but a list. sortedWith returns a new list
            // and keeps equal timestamps in their original order.
            val sorted = (value as List<GfxItem>).sortedWith(CreatedAtComparator())
            collector.emit(Resource.Success(sorted, false))
        }

        class CreatedAtComparator : Comparator<GfxItem> {
            override fun compare(a: GfxItem, b: GfxItem): Int {
                // The arguments are swapped to sort in descending order: createdAt 5 comes before
                // 3.
                return compareValues(b.createdAt, a.createdAt)
            }
        }
    }
}
