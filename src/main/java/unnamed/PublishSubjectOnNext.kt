/*
 * Function object that emits every Pair it receives on the wrapped subject.
 */
package unnamed

import io.reactivex.subjects.PublishSubject

internal class PublishSubjectOnNext(private val subject: PublishSubject<Any>) : (Pair<*, *>) -> Unit{
    override fun invoke(p1: Pair<*, *>) = subject.onNext(p1)
}
