/*
 * Builds view models by resolving parameters.clazz from the scope, ignoring modelClass and casting
 * the result unchecked.
 */
package unnamed

import androidx.lifecycle.ViewModel

class ScopedViewModelFactory<T : ViewModel>(
    val scope: KoinScope,
    val parameters: ViewModelParams<T>
) : ViewModelProviderFactory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val o = scope.get(parameters.clazz, parameters.qualifier, parameters.parameters)
        return o as T
    }

}
