package unnamed

/** A row of the scene list, under the name the scene screens and their binding use. */
typealias SceneItem = SceneListItem
