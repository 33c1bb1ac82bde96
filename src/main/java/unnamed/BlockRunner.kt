/*
 * Wraps a block as a no-argument Unit function and discards whatever the block returns.
 */
package unnamed

class BlockRunner(val block: () -> Any?) : () -> Unit {
    override operator fun invoke() {
        block()
    }
}
