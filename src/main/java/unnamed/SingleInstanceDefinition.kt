/*
 * Instance factory that creates its value lazily on the first get and then returns that same value
 * until release clears it.
 */
package unnamed

class SingleInstanceDefinition<T>(
    koin: DependencyContainer,
    beanDefinition: BeanSpec<T>
) : BaseInstanceFactory<T>(koin, beanDefinition) {

    var instance: T? = null

    /**
     * Returns the cached instance if there is one, and otherwise a new value from super.create; it
     * does not store that value itself.
     */
    override fun create(context: ScopedInstanceHolder): T {
        var value = instance
        if (value == null) {
            value = super.create(context)
        } else if (value == null) {
            throw IllegalStateException("Single instance created couldn't return value".toString())
        }
        return value as T
    }

    override fun get(context: ScopedInstanceHolder): T {
        // Synchronizing on this means concurrent first calls create the value only once; create
        // runs while the lock is held.
        synchronized(this) {
            if (instance == null) {
                instance = create(context)
            }
        }

        return checkNotNull(instance) { "Single instance created couldn't return value" }
    }

    /**
     * Passes the current instance, which may be null, to onRelease and then clears it, so the next
     * get creates a new one.
     */
    override fun release() {
        val onRelease = beanDefinition.callbacks.onRelease
        if (onRelease != null) {
            onRelease(instance)
        }
        instance = null
    }

}
