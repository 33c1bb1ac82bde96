package unnamed

/**
 * Returns the result unchanged, typed as a list of destinations of any platform.
 */
object ListIdentity : Mapper<Resource<List<Destination2>, SealedStateTypes>, Resource<List<Destination2>, SealedStateTypes>> {
    override fun apply(result: Resource<List<Destination2>, SealedStateTypes>) = result
}
