/*
 * Koin instance factory whose create hands each request straight to the inherited createInstance.
 */
package unnamed

@Suppress("ClassName")
class BeanFactory<T>(koin: Koin, beanDefinition: BeanDefinition<T>) : InstanceFactory<T>(koin, beanDefinition) {

    override fun onClose() {
        // The close callback receives null cast to T, since this class keeps no instance.
        beanDefinition.callbacks.onClose?.invoke(null as T)
    }

    override fun create(context: InstanceContext): T {
        return createInstance(context)
    }

}
