package unnamed

import android.content.Context
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.module.Module

/**
 * Supplies the given context to a module, registered as a single Context definition.
 */
class ContextModuleDefinition(val context: Context) : Function1<Module, Unit> {

    // Registers the context as a single definition of the module.
    override fun invoke(module: Module) {
        iw5.e(module.d, BeanDefinition(module.a, Context::class, null, ContextDefinitionFunction(this), Kind.Single, emptyList(), module.a(false, false), null, 128))
    }
}
