package unnamed

import android.content.Context

/**
 * Supplies the given context to a module, registered as a single Context definition.
 */
class ContextModuleDefinition(val context: Context) : Function1<ja6, Unit> {

    // Registers the context as a single definition of the module.
    override fun invoke(module: ja6) {
        iw5.e(module.d, x96(module.a, Context::class, null, ContextDefinitionFunction(this), z96.Single, emptyList(), module.a(false, false), null, 128))
    }
}
