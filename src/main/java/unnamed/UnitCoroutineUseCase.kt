/*
 * A base for BaseUseCase subclasses whose parameter and result types are both Unit.
 */
package unnamed

abstract class UnitCoroutineUseCase(
    coroutineDispatcherProvider:
        DispatcherProvider
) : BaseUseCase<Unit, Unit>(coroutineDispatcherProvider) {

}
