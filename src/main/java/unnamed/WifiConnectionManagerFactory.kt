package unnamed

object WifiConnectionManagerFactory {
    /**
     * Builds the manager from a single resolved dependency.
     */
    val definition: Definition<WifiConnectionManager> = {
        WifiConnectionManager(get())
    }
}
