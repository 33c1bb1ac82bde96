/*
 * Function object that logs any Throwable through Logger.e.
 */
package unnamed

object ErrorLoggerFunction3 : Function1<Throwable, Unit> by { e -> Logger.e(e) }
