package unnamed

/**
 * A value sent once through LiveData is a [ResultWrapper] under the name the view models use.
 */
typealias Event<T> = ResultWrapper<T>
