/*
 * Ignores the Boolean input and returns SourceFactory.create on the item owner's data.
 */
package unnamed

class DeviceLookupMapper<T, R>(
    val item: BleDeviceListItem
) : Mapper<Boolean, Any> {
    override fun apply(it: Boolean): Any =
            SourceFactory.create(item.owner.data)
}
