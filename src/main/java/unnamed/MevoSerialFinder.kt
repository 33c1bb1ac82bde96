/*
 * Returns the first camera in the list whose serial matches the given one. first throws
 * NoSuchElementException when nothing matches or the list is empty.
 */
package unnamed

import com.bridalio.mevo.client.model.Mevo

class MevoSerialFinder(private val serialNumber: String) : Mapper<List<Mevo>, Mevo> {
    override fun apply(list: List<Mevo>) = list.first { it.serialNumber == serialNumber }
}
