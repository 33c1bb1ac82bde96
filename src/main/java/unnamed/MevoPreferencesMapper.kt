/*
 * Drops Mevos rejected by MevoHasNameFilter and maps the rest with MevoPreferenceMapper, keeping
 * their order.
 */
package unnamed

import com.bridalio.mevo.client.model.Mevo

internal class MevoPreferencesMapper(
    private val owner: MevoBrowserConnection,
) : Mapper<List<Mevo>, List<Mevo>> {

  override fun apply(it: List<Mevo>): List<Mevo> {
    val mevos = it
    // Snapshot of all MAC address preferences, read once per apply call and shared by every mapped
    // Mevo.
    val macAddressPreferences = owner.cameraMacAddressDataSource.preferences.value.all

    return mevos.asSequence()
        .filter(MevoHasNameFilter)
        .map(MevoPreferenceMapper(macAddressPreferences))
        .toList()
  }

}
