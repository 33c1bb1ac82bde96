package unnamed

/**
 * Maps one model to another (entity to domain model, settings to camera, ...).
 */
interface Converter<S, T> {
    fun convert(source: S): T

    /** The same conversion applied to each element of a list. */
    fun mapList(): (List<S>) -> List<T> = { list -> list.map(::convert) }
}
