/*
 * Merges freshly fetched Facebook destinations with the locally stored ones and saves the merged
 * list, keeping the fetched entries in their fetched order.
 */
package unnamed

import io.reactivex.functions.Function

class DeviceListMerger(private val repository: FacebookDestinationRepository,
                       private val devices: List<FacebookDestination>
) : Function<List<FacebookDestination>, Any> {

    /**
     * For each fetched destination, the first local entry with the same id supplies description,
     * privacy, embeddable, minAge and allowedCountries, and every other field comes from the
     * fetched copy. A fetched entry with no local match is kept as it is. Local entries that were
     * not fetched are left out of the list passed to saveAll.
     */
    override fun apply(localList: List<FacebookDestination>): Any {
        val list = ArrayList<FacebookDestination>(devices.size)
        for (facebookDestination in devices) {
            val destination = localList.find { it.id == facebookDestination.id }
            if (destination != null) {
                list.add(facebookDestination.copy(description = destination.description,
                    privacy = destination.privacy,
                    embeddable = destination.embeddable,
                    minAge = destination.minAge,
                    allowedCountries = destination.allowedCountries))
            } else {
                list.add(facebookDestination)
            }
        }

        return repository.destinationStore.saveAll(list)
    }
}
