package unnamed

import android.app.Application
import android.content.Context

/**
 * Registers the application [Context] as a single definition that is also bound to [Application].
 */
class ApplicationBindingModule(val context: Context) : Function1<ja6, Unit> {
    override operator fun invoke(module: ja6): Unit {
        // Registers the context as a single instance with no qualifier and no extra bindings at
        // creation.
        val definition = ContextDefinition(this)
        val options = module.a(
            false,
            false
        )
        val beanDefinition = x96(
            module.a,
            Context::class,
            null,
            definition,
            z96.Single,
            emptyList(),
            options
        )
        iw5.e(module.d, beanDefinition)
        // Adding Application as a secondary type lets the same instance resolve for both Context
        // and Application.
        beanDefinition.g = beanDefinition.g + Application::class
    }
}
