package unnamed

@JvmField
val RECEIVER_FACTORY_LAMBDA: Function2<qa6, ka6, MevoSetupReceiverFeatureUseCase> = { x, _ ->
    MevoSetupReceiverFeatureUseCase(x.get(ReceiverFeatureRepository::class, null, null) as ReceiverFeatureRepository)
}
