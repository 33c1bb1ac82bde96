/*
 * Exposes Logger::e as a (Throwable) -> Unit object through interface delegation.
 */
package unnamed

class ErrorLogRef : (Throwable) -> Unit by Logger::e
