/*
 * Produces a copy of the given BlockState with blocked forced to true.
 */
package unnamed

internal val StateCopyFunction: (BlockState) -> BlockState = { it.copy(blocked = true) }
