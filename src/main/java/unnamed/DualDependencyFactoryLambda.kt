package unnamed

@JvmField
val DUAL_DEPENDENCY_FACTORY_LAMBDA: Function2<qa6, ka6, StaticShotSelection> = { x, _ ->
    StaticShotSelection(
        x.get(StaticShotRepository::class, null, null) as StaticShotRepository,
        x.get(ObserveSelectedMevoIdUseCase::class, null, null) as ObserveSelectedMevoIdUseCase
    )
}
