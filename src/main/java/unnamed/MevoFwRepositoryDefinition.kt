/*
 * Each invoke ignores its scope and parameters and returns a new MevoFwStatusStore. INSTANCE is
 * the shared function object.
 */
package unnamed


/** The table's definition of MevoFwRepository. */
class MevoFwRepositoryDefinition : (KoinScope, ParametersHolder) -> MevoFwRepository {
    override fun invoke(scope: KoinScope, params: ParametersHolder): MevoFwRepository = MevoFwStatusStore()

    companion object {
        @JvmField val INSTANCE = MevoFwRepositoryDefinition()
    }
}
