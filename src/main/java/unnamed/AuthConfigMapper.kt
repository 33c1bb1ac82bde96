package unnamed

import java.util.concurrent.Callable

/**
 * Hands on the config that was just saved.
 */
class AuthConfigMapper<T : AuthConfig>(private val config: T) : Callable<T> {
    override fun call(): T = config
}
