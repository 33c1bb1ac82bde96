/*
 * Constructs a new RemoveNetworkHolder on each invocation, resolving its single dependency from
 * the scope and ignoring the parameters.
 */
package unnamed


/** The table's definition of RemoveNetworkHolder. */
class RemoveNetworkHolderDefinition : (KoinScope, ParametersHolder) -> RemoveNetworkHolder {
    override fun invoke(scope: KoinScope, params: ParametersHolder): RemoveNetworkHolder = RemoveNetworkHolder(scope.get())

    companion object {
        @JvmField val INSTANCE = RemoveNetworkHolderDefinition()
    }
}
