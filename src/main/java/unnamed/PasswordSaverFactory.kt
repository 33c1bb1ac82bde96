/*
 * Builds a PasswordSaver from the scope's MevoPasswordStore; the definition parameters go unused.
 */
package unnamed


object PasswordSaverFactory : Function2<Scope, DefinitionParameters, PasswordSaver> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): PasswordSaver {
        return PasswordSaver(scope.get(MevoPasswordStore::class, null, null))
    }
}
