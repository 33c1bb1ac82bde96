/*
 * Pushes combine(a, b) into the target only when both sources currently hold non-null values. If
 * either is null nothing is updated, while a null combine result is still passed on.
 */
package unnamed

import androidx.lifecycle.LiveData

class LiveDataCombiner(
        private val target: CombinedLiveData,
        private val a: LiveData<Any>,
        private val b: LiveData<Any>,
        private val combine: (Any, Any) -> Any?
): () -> Unit {

    override fun invoke() {
        val aSafe = a.value
        if(aSafe != null) {
            val bSafe = b.value
            if(bSafe != null) {
                target.update(combine(aSafe, bSafe))
            }
        }
    }
}
