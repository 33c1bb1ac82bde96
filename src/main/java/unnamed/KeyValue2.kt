/*
 * A marker interface, generic in T, with no members.
 */
package unnamed

interface KeyValue2<T>
