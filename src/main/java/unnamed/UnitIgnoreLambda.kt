/*
 * One shared function that accepts Unit and does nothing.
 */
package unnamed

object UnitIgnoreLambda : Function1<Unit, Unit>
{
    override fun invoke(unit: Unit) {}
}
