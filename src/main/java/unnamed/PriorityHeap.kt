package unnamed

/**
 * Binary min-heap whose nodes keep track of their own index,
 * so that a node can be removed from an arbitrary position.
 */
public open class PriorityHeap<T> where T : AbstractCoroutineStackFrame,
                                        T : Comparable<T> {
    private var items: Array<T?>? = null

    @Volatile
    private var _size = 0

    /**
     * Capacity starts at 4 and doubles when full, so the fifth add grows it to 8.
     */
    @PublishedApi
    internal fun add(h: T) {
        // The heap and the index are set before sifting; swap keeps the index current.
        h.setHeap(this)
        var a = items
        if (a == null) {
            a = arrayOfNulls<AbstractCoroutineStackFrame>(4) as Array<T?>
            items = a
        } else if (_size >= a.size) {
            a = a.copyOf(_size * 2)
            items = a
        }
        a[_size] = h
        h.index = _size
        _size++
        siftUp(_size - 1)
    }

    @PublishedApi
    internal fun peek(): T? = items?.get(0)

    @PublishedApi
    internal fun removeAtIndex(index: Int): T {
        var i = index
        val a = items!!
        _size--
        // swap item at this index with the last element
        if (i < _size) {
            swap(i, _size)
            // sift up
            val j = (i - 1) / 2
            // The moved item may be smaller than its new parent, so it sifts up; otherwise it
            // sifts down.
            if (i > 0 && a[i]!! < a[j]!!) {
                swap(i, j)
                siftUp(j)
            } else { // sift down
                while (true) {
                    var k = 2 * i + 1
                    if (k >= _size) {
                        break // no children -- done sifting down
                    }
                    // Picks the smaller child so the parent stays below both.
                    if (k + 1 < _size && a[k + 1]!! < a[k]!!) k++ // check the smallest of two children
                    if (a[i]!! <= a[k]!!) break // we are already in heap-ordered, done
                    swap(i, k)
                    i = k
                }
            }
        }
        // remove the last element (that was swapped) and return it
        val result = a[_size]
        // The removed node is detached: no heap, index -1.
        result!!.setHeap(null)
        result.index = -1
        a[_size] = null // release for gc
        return result
    }


    private fun siftUp(index: Int) {
        var i = index
        while (i > 0) {
            val a = items!!
            val j = (i - 1) / 2
            // Equal keys stop the climb, so ties keep their places.
            if (a[j]!! <= a[i]!!) break // we are already in heap-ordered, done
            swap(i, j)
            i = j
        }
    }

    private fun swap(i: Int, j: Int) {
        val a = items!!
        val ni = a[j]
        val nj = a[i]
        a[i] = ni
        a[j] = nj
        ni!!.index = i
        nj!!.index = j
    }

}
