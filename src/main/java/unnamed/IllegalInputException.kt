/*
 * Extends Throwable directly, not Exception, and carries only a message.
 */
package unnamed

class IllegalInputException(message: String) : Throwable(message)
