/*
 * Shared function object that logs a throwable through Logger.e.
 */
package unnamed

private class ErrorLogFunction3 : Function1<Throwable, Unit>
{
    override fun invoke(throwable: Throwable) = Logger.e(throwable)

    companion object
    {
        val instance = ErrorLogFunction3()
    }
}
