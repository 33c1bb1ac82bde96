/*
 * Lazily builds navigation arguments by calling the args class's static fromBundle through
 * reflection on the producer's Bundle. The built args are cached on this instance, and the
 * looked-up method is cached per class in NavArgsCache.
 */
package unnamed

import android.os.Bundle
import kotlin.reflect.KClass

class NavArgsLazy<Args : NavArgs>(
    val navArgsClass: KClass<Args>,
    val argumentProducer: () -> Bundle
) : Lazy<Args> {
    var cached: Args? = null

    override val value: Args
        get() {
            // While cached is null the args are not built yet, so the producer runs only on the
            // first successful read.
            var args = cached
            if (args == null) {
                val bundle = argumentProducer()
                val method = NavArgsCache.methods[navArgsClass]
                    ?: navArgsClass.java.getMethod("fromBundle", *NavArgsCache.paramTypes)
                        .also { method ->
                            NavArgsCache.methods[navArgsClass] = method
                        }

                @Suppress("UNCHECKED_CAST")
                args = method.invoke(null, bundle) as Args
                cached = args
            }
            return args
        }

    /**
     * Reports true only after value has been read once.
     */
    override fun isInitialized(): Boolean = cached != null

}
