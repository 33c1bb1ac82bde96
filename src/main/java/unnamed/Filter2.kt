package unnamed

/** RxJava 2's predicate (`test`), as the filters passed to `filter` implement it. */
typealias Filter2<T> = io.reactivex.functions.Predicate<T>
