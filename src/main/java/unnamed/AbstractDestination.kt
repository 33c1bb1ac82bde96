/*
 * Declares an empty abstract type with no members, state or behaviour.
 */
package unnamed

abstract class AbstractDestination
