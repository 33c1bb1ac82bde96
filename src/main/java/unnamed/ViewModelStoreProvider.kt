/*
 * On each call, builds a StoreBundle from the owner's viewModelStore and the owner itself.
 */
package unnamed

class ViewModelStoreProvider(private val owner: StoreOwner) : () -> StoreBundle {
    override fun invoke(): StoreBundle {
        return StoreBundle(owner.viewModelStore, owner)
    }
}
