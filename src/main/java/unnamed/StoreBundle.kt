/*
 * Pairs a data store with its settings, which may be absent.
 */
package unnamed

private class StoreBundle(
    val store:    DataStore,
    val settings: StoreSettings?
)
