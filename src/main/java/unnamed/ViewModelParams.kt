/*
 * Groups the inputs for resolving a view model of class T; qualifier, parameters, state and extras
 * may be null.
 */
package unnamed

import android.os.Bundle
import kotlin.reflect.KClass

class ViewModelParams<T : Any>(
    val clazz: KClass<T>,
    val qualifier: ScopeQualifier?,
    val parameters: (() -> ParametersHolder)?,
    val state: Bundle?,
    val viewModelStore: DataStore,
    val extras: ViewModelExtras?,
)
