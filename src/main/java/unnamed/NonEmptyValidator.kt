package unnamed

/**
 * The non-empty rule of the ticket and stream forms is the one StringValidator holds.
 */
typealias NonEmptyValidator = StringValidator
