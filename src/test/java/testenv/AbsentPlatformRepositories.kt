package testenv

import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import unnamed.UploadSource

/**
 * The go-live destination selector's holder needs one repository per platform; the tree's
 * Periscope destination repository does not compile yet (their API controllers
 * and list calls are absent), so the graph has no definition for them. A test of the selector or of
 * a go-live view model loads these in their place: any call on them fails the test.
 */
fun loadAbsentPlatformRepositories() = loadKoinModules(module {
    single { absent<UploadSource>() }
})

private inline fun <reified T> absent(): T = java.lang.reflect.Proxy.newProxyInstance(
    T::class.java.classLoader, arrayOf(T::class.java)
) { _, method, _ -> throw UnsupportedOperationException("absent platform repository: ${method.name}") } as T
