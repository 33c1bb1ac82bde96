package unnamed

internal class FirstMatchingItemMapper(
    private val predicateHolder: ItemFilterContext
) : Mapper {

    override fun apply(
        it: Any?
    ): Any {
        // first throws NoSuchElementException when no serial number matches the id.
        return (it as List<MevoSettings>).first {
            val serialNumber = it.serialNumber
            serialNumber == predicateHolder.id
        }
    }

}
