/*
 * Builds a StreamStateHolder, resolving both of its dependencies from the scope through get().
 */
package unnamed

val SessionFactory: Scope.(ParametersHolder) -> StreamStateHolder = {
    StreamStateHolder(get(), get())
}
