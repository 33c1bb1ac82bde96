/*
 * Function object that passes each Throwable to Logger::e by delegation.
 */
package unnamed

class ErrorReportRef : (Throwable) -> Unit by Logger::e
