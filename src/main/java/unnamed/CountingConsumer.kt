/*
 * Adds one to the shared counter for each string it receives.
 */
package unnamed

import io.reactivex.functions.Consumer
import kotlin.jvm.internal.Ref

class CountingConsumer(private val counter: Ref.IntRef) : Consumer<String> {
    override fun accept(s: String) {
        this.counter.element++
    }
}
