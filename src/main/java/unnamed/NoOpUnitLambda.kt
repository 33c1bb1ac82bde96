/*
 * A shared no-argument callback that does nothing when invoked.
 */
package unnamed

object NoOpUnitLambda : () -> Unit{
    override operator fun invoke() {}
}
