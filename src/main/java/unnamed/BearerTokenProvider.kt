/*
 * Builds a token handler from an authorization string; the result is untyped.
 */
package unnamed

interface BearerTokenProvider {
    fun tokenHandler(authorization: String): Any
}
