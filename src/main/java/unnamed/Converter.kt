package unnamed

/**
 * Maps one model to another (entity to domain model, settings to camera, ...).
 */
interface Converter<S, T> {
    fun convert(source: S): T
}
