package unnamed

/**
 * Non-scene items are dropped and order is kept, so an empty input gives an empty list.
 */
object MevoSceneFilter : Mapper<List<Any>, List<MevoScene>> {

    // keeps only the scene items of the list
    override fun apply(list: List<Any>): List<MevoScene> {
        return list.filterIsInstance<MevoScene>()
    }

}
