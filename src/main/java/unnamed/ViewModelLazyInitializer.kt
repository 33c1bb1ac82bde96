/*
 * Resolves a view model lazily, when it is invoked. All of its inputs are stored unchanged at
 * construction.
 */
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.functions.Function0
import kotlin.reflect.KClass

class ViewModelLazyInitializer<VM: ViewModel>(
    private val storeOwner: StoreOwner,
    private val key: ScopeRegistry,
    private val factoryProducer: Function0<ViewModelProvider.Factory?>,
    private val extrasProducer: Function0<CreationExtras>,
    private val viewModelClass: KClass<VM>,
    private val defaultFactoryProducer: Function0<ViewModelProvider.Factory>
) : Function0<VM> {
    /**
     * Each call hands the store owner, the key and the producers to resolveViewModel. The
     * producers are not called here, and no result is kept, so every invoke resolves the view
     * model again.
     */
    override fun invoke(): VM {
        return CoroutineLaunchUtils.resolveViewModel(
            storeOwner,
            key,
            factoryProducer,
            extrasProducer,
            viewModelClass,
            defaultFactoryProducer
        )
    }
}
