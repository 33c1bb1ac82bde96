package unnamed

/**
 * An activity that lets its screens post events to it; screens check for it and post nothing otherwise.
 */
interface EventBusOwner {
    fun eventBus(): Bus

    interface Bus {
        fun post(event: Any)
    }
}
