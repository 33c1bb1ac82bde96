package unnamed

class FunctionConsumer10(private val function: Function1<Any?, Unit>) : nm5<Any?> {
    /**
     * Passes each value, null included, straight to the wrapped function.
     */
    override fun accept(t: Any?) {
        function(t)
    }

}
