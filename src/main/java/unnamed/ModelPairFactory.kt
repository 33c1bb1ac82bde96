package unnamed

/**
 * Resolves the repository first and then the helper through p1, in constructor order.
 */
object ModelPairFactory : Function2<qa6, ka6, MevoInputConnector2> {
    override fun invoke(
        p1: qa6,
        p2: ka6,
    ) = MevoInputConnector2(
        p1.get(MevoInputRepository::class, null, null),
        p1.get(ConnectMevoHelper::class, null, null),
    )
}
