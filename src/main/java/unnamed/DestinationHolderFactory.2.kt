package unnamed

object DestinationHolderFactory : Function2<KoinScope, ParametersHolder, Any> {

    override fun invoke(
        scope: KoinScope, 
        holder: ParametersHolder
    ): Any {
        // Resolves the upload source from the scope, unqualified, and ignores the parameters
        // holder.
        return DestinationHolder2(
            scope.get<UploadSource>(null as Qualifier?, null as Function0<ParametersHolder?>?)
        )
    }
}
