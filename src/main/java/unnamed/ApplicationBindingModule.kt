/*
 * Binds the application Context into a Koin module as one single definition, then adds Application
 * as a secondary type so that both lookups reach the same instance.
 */
package unnamed

import android.app.Application
import android.content.Context
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.module.Module

/**
 * Registers the application [Context] as a single definition that is also bound to [Application].
 */
class ApplicationBindingModule(val context: Context) : Function1<Module, Unit> {
    override operator fun invoke(module: Module): Unit {
        val definition = ContextDefinition(this)
        val options = module.a(
            false,
            false
        )
        val beanDefinition = BeanDefinition(
            module.a,
            Context::class,
            null,
            definition,
            Kind.Single,
            emptyList(),
            options
        )
        iw5.e(module.d, beanDefinition)
        // Application is added after registration. The constructor starts the secondary type list
        // empty, so Application is its only extra type.
        beanDefinition.g = beanDefinition.g + Application::class
    }
}
