package unnamed

/**
 * The second factory argument is ignored; the use case comes from the scope.
 */
val SceneListProviderFactory: (qa6, ka6) -> SceneListProvider2 = { scope: qa6, _ ->
	SceneListProvider2(getSceneListUseCase = scope.get(GetSceneListUseCase::class, null, null) as GetSceneListUseCase)
}
