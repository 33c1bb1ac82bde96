package unnamed

@JvmField
val DUAL_DEPENDENCY_FACTORY_LAMBDA: Function2<qa6, ka6, StaticShotSelection> = { x, _ ->
    StaticShotSelection(
        x.get(ShotSelectionRepository::class, null, null) as ShotSelectionRepository,
        x.get(ShotSelectionSource::class, null, null) as ShotSelectionSource
    )
}
