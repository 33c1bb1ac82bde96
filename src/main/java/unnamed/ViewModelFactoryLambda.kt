/*
 * Koin factory that builds ChatClient from four scope-resolved objects: the source remover, the
 * Mevo settings and input repositories, and the scene repository holder.
 */
package unnamed

class ViewModelFactoryLambda : Function2<KoinScope, ParametersHolder, ChatClient> {
    override fun invoke(p1: KoinScope, p2: ParametersHolder): ChatClient {
        return ChatClient(
            p1.get(SourceRemover::class, null, null),
            p1.get(MevoSettingsRepository::class, null, null),
            p1.get(MevoInputRepository::class, null, null),
            p1.get(SceneRepositoryHolder5::class, null, null)
        )
    }
}
