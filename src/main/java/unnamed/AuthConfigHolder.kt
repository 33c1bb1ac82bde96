/*
 * Wraps an AuthConfigRepository in a holder that exposes it as a public property.
 */
package unnamed

class AuthConfigHolder(val authConfigRepository: AuthConfigRepository)
