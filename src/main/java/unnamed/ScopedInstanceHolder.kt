package unnamed

/**
 * Keeps the scope and the parameters produced by the optional factory.
 */
class ScopedInstanceHolder(koin: s96, val scope: qa6, val instanceFactory: Function0<ka6>?) {

    // Falls back to empty parameters when there is no factory or it gives null.
    val instance: ka6 = instanceFactory?.invoke() ?: ka6(null, 1)
}
