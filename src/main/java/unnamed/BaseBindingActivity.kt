package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import com.ralvalix.ce.common_ui.presentation.BaseViewModel
import kotlin.LazyThreadSafetyMode
import kotlin.reflect.KClass
import org.koin.androidx.viewmodel.ext.android.getViewModel

/**
 * Base class for Activities using ViewBinding as their View layer.
 * Type [VM] should be a [BaseViewModel] extension used for view logic, and [VB] should be the ViewBinding auto-generated
 * class for your Activity layout XML file.
 */
abstract class BaseBindingActivity<VM: BaseViewModel, VB: ViewBinding>(
        val viewModelClass:KClass<VM>
): StoreOwner() {

    /**
     * Null before onCreate and after onDestroy; reading it outside that window with !! throws.
     */
    var binding: VB? = null

    /**
     * Not thread safe; only read it from the main thread.
     */
    open val viewModel: VM by lazy(LazyThreadSafetyMode.NONE) { getViewModel(clazz = viewModelClass) }
    val sharedDependency: SharedDependency by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        scope.get(SharedDependency::class, null, null)
    }
    abstract val bindingFactory: (LayoutInflater) -> VB

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = bindingFactory(layoutInflater)
        // The binding is built just above, so the !! cannot fail here.
        setContentView(binding!!.root)

        // The view model must be created before registering it as a lifecycle observer.
        lifecycle.addObserver(viewModel)

        viewModel.events.observeEvent(this){
            // Events are dropped silently when the activity does not implement EventHandlerOwner.
            if(this is EventHandlerOwner){
                eventHandler().handle(it)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cleared after super so the destroyed view hierarchy is not retained.
        binding = null
    }

}
