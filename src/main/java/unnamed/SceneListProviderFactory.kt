package unnamed

/**
 * The second factory argument is ignored; the use case comes from the scope.
 */
val SceneListProviderFactory: (qa6, ka6) -> SceneListProvider2 = { scope: qa6, _ ->
	SceneListProvider2(observeAllScenesUseCase = scope.get(SceneListUseCase::class, null, null) as SceneListUseCase)
}
