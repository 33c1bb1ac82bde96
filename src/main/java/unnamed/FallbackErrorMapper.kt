package unnamed

object FallbackErrorMapper : Mapper<Throwable, Any> {

    override fun apply(
        t: Throwable
    ): Any {
        // Every throwable maps to the same object, so the error's type and message are dropped.
        return ThirdKeyFirstCredentials
    }
}
