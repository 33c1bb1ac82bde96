package unnamed

import io.reactivex.Completable
import io.reactivex.Scheduler
import io.reactivex.functions.Consumer
import io.reactivex.plugins.RxJavaPlugins
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import org.koin.core.definition.BeanDefinition
import org.koin.core.module.Module
import org.koin.core.qualifier.Qualifier
import org.koin.androidx.viewmodel.dsl.setIsViewModel
import org.koin.dsl.module as koinModule
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.reflect.KClass

/**
 * Process-wide hooks and launch helpers: the Rx error hook, the default scheduler, and the
 * coroutine and module-declaration calls the app's classes make through one place.
 */
object CoroutineLaunchUtils {

    /**
     * The handler every undeliverable Rx error goes to; null leaves Rx's own default (rethrow).
     */
    @JvmStatic
    var errorConsumer: Consumer<in Throwable>?
        get() = RxJavaPlugins.getErrorHandler()
        set(value) = RxJavaPlugins.setErrorHandler(value)

    /**
     * Scheduler the discovery service installs on creation.
     */
    @JvmField
    var defaultScheduler: Scheduler? = null

    @JvmStatic
    fun reportError(error: Throwable) = RxJavaPlugins.onError(error)

    @JvmStatic
    fun onError(error: Throwable) = RxJavaPlugins.onError(error)

    /**
     * Launches [block] in [scope]; a null [context] or a set bit 1 of [mask] means no extra context,
     * a set bit 2 of [mask] means the default start.
     */
    @JvmStatic
    fun launch(
        scope: CoroutineScope,
        context: CoroutineContext? = null,
        start: Int = 0,
        block: suspend CoroutineScope.() -> Unit,
        mask: Int = 0,
        marker: Any? = null
    ): Job = scope.launch(
        if (context == null || mask and 1 != 0) EmptyCoroutineContext else context,
        if (mask and 2 != 0) CoroutineStart.DEFAULT else CoroutineStart.values()[start],
        block
    )

    suspend fun <T> withContext(context: CoroutineContext, block: suspend CoroutineScope.() -> T): T =
        kotlinx.coroutines.withContext(context, block)

    suspend fun <R> runInScope(block: suspend CoroutineScope.() -> R): R = coroutineScope(block)

    fun rxCompletable(
        context: CoroutineContext = EmptyCoroutineContext,
        block: suspend CoroutineScope.() -> Unit
    ): Completable = kotlinx.coroutines.rx2.rxCompletable(context, block)

    fun module(declaration: Module.() -> Unit): Module = koinModule(moduleDeclaration = declaration)

    fun viewModelOf(definition: BeanDefinition<*>) = definition.setIsViewModel()

    fun indexKey(type: KClass<*>, qualifier: Qualifier?): String =
        org.koin.core.definition.indexKey(type, qualifier)
}
