/*
 * Picks the MevoSettings whose id equals the holder's mevoId. first throws NoSuchElementException
 * when nothing matches, including on an empty list.
 */
package unnamed

internal class FirstMatchingItemMapper(
    private val predicateHolder: PresetLoadTask
) : Mapper<List<MevoSettings>, MevoSettings> {

    override fun apply(
        it: List<MevoSettings>
    ): MevoSettings {
        return (it as List<MevoSettings>).first {
            val serialNumber = it.id
            serialNumber == predicateHolder.mevoId
        }
    }

}
