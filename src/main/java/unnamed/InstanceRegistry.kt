/*
 * Keeps a string-keyed table of instance factories for one scope, filled by registering bean
 * definitions. register builds one factory and files it under the primary type's key, then under
 * each secondary type's key. putInstance is the checked write that refuses to replace a key unless
 * overriding is allowed.
 */
package unnamed

import kotlin.NoWhenBranchMatchedException

class InstanceRegistry(
    val koin: Koin,
    val scope: KoinScope
) {

    /**
     * Keys come from indexKey of a type and qualifier; several keys can point at the same factory.
     */
    val instances = HashMap<String, InstanceFactory<*>>()

    fun register(beanDefinition: BeanDefinition<*>, override: Boolean) {
        val allowOverride = beanDefinition.options.override || override

        // Kind ordinal 0 builds SingleInstanceDefinition and 1 builds BeanFactory; any other
        // ordinal throws before anything is stored.
        val factory = when (beanDefinition.kind.ordinal) {
            0 -> SingleInstanceDefinition(koin, beanDefinition)
            1 -> BeanFactory(koin, beanDefinition)
            else -> throw NoWhenBranchMatchedException()
        }
        // A duplicate primary key without override throws IllegalStateException.
        putInstance(CoroutineLaunchUtils.indexKey(beanDefinition.primaryType, beanDefinition.qualifier), factory, allowOverride)

        for (kc in beanDefinition.secondaryTypes) {
            // override mapping
            if (allowOverride) {
                putInstance(CoroutineLaunchUtils.indexKey(kc, beanDefinition.qualifier), factory, allowOverride)
            } else {
                // if override does not allow, keep first value and don't crash
                val s = CoroutineLaunchUtils.indexKey(kc, beanDefinition.qualifier)
                // Without override, a secondary key that is already taken keeps its first factory
                // and no error is raised.
                val hasIndex = instances.containsKey(s)
                if (!hasIndex) {
                    instances[s] = factory
                }
            }
        }
    }

    fun putInstance(key: String, factory: InstanceFactory<*>, override: Boolean) {
        if (instances.containsKey(key) && !override) {
            throw IllegalStateException("InstanceRegistry already contains index '$key'")
        }
        instances[key] = factory
    }

}
