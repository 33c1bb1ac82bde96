/*
 * Builds a Koin module by hand, adds a single definition through DefinitionUtils and marks it as a
 * view model. It then starts a separate koinApplication and checks that the definition resolves to
 * one instance and carries the view-model flag. The suppression lets the test reach Koin's
 * internal constructors.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.androidx.viewmodel.dsl.isViewModel
import org.koin.dsl.koinApplication

class DefinitionUtilsTest {
    @Test
    fun addedSingleDefinitionResolvesThroughKoin() {
        val module = Module(false, false)
        val definition = BeanDefinition(module.rootScope, KeyEventSource::class, null, EmptyStateFactory2,
            DefinitionKind.Single, emptyList(), module.makeOptions(false, false))
        DefinitionUtils.addDefinition(module.definitions, definition)
        DefinitionUtils.markAsViewModel(definition)

        val koin = koinApplication { modules(module) }.koin
        // Two gets returning the same object show the Single kind was kept.
        assertSame(koin.get<KeyEventSource>(), koin.get<KeyEventSource>())
        assertTrue(definition.isViewModel())
    }
}
