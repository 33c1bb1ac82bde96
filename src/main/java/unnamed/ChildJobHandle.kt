package unnamed

abstract class ChildJobHandle<out J: g06>(
    @JvmField val job: J
): az5(), oz5, b06 {
    override fun b(): Boolean = true
    override fun p(): o06? = null
    /**
     * Retries the compare-and-set while this node is still the job state; any other state ends the
     * loop.
     */
    override fun e() {
        // while the job state is this node, replace it with l06.g; if the state holds a node list, call C()
        val node = job as JobSupport
        var loggingState : Any? = null
        do {
            val s = node.N()
            if(s !is ChildJobHandle<*>) {
                // A state with a non-null node list from p() leads to C() before returning.
                if(s is b06) {
                    if(s.p() != null) {
                        C()
                    }
                }
                return
            } else {
                loggingState = s
            }
        } while (loggingState == this && !JobSupport.c.compareAndSet(node, loggingState, l06.g))
    }

    /**
     * Shows the class name with identifiers for this handle and its job.
     */
    override fun toString(): String = javaClass.simpleName + "@" + iw5.L(this) + '[' + "job@" + iw5.L(job) + ']'
}
