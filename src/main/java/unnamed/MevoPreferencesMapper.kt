package unnamed

internal class MevoPreferencesMapper(
    private val owner: MevoBrowserConnection,
) : Mapper {

  /**
   * Keeps only cameras that pass MevoHasNameFilter, then maps each with a snapshot of all stored
   * MAC preferences.
   */
  override fun apply(it: Any?): Any {
    // An unchecked cast; a non-list input throws ClassCastException.
    val mevos = it as List<MevoCamera>
    val macAddressPreferences = owner.cameraMacAddressDataSource.preferences.all

    return mevos.asSequence()
        .filter(MevoHasNameFilter)
        .map(MevoPreferenceMapper(macAddressPreferences))
        .toList()
  }

}
