package unnamed

import org.koin.androidx.viewmodel.dsl.setIsViewModel
import org.koin.core.module.addDefinition

/**
 * The steps a module declaration takes for each definition: add it to the module's set, and flag
 * view model definitions so that Koin's view model lookups find them.
 */
object DefinitionUtils {
    fun addDefinition(definitions: HashSet<BeanDefinition<*>>, definition: BeanDefinition<*>) =
        definitions.addDefinition(definition)

    fun markAsViewModel(definition: BeanDefinition<*>) = definition.setIsViewModel()
}
