/*
 * Factory function that builds a CropFrameViewModel from the Scope's dispatcher provider and
 * device store, leaving the parameters unread.
 */
package unnamed

object LiveSessionFactory : (Scope, DefinitionParameters) -> CropFrameViewModel {

    override fun invoke(p1: Scope, p2: DefinitionParameters) = CropFrameViewModel(
        dispatcherProvider = p1.get(),
        deviceStore = p1.get(),
    )
}
