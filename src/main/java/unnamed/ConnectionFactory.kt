package unnamed

/**
 * Wraps the scoped EglState in an EglDisplayHolder; parameters unused.
 */
object ConnectionFactory : Function2<qa6, ka6, EglDisplayHolder> {
    override fun invoke(scope: qa6, parameters: ka6): EglDisplayHolder {
        return EglDisplayHolder(
            glBase = scope.get(EglState::class, null, null)
        )
    }
}
