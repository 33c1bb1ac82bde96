/*
 * Returns the stored password for a serial number, or an empty string when the store has none.
 */
package unnamed

class PasswordsProvider(val passwordsStorage: MevoPasswordStore) {

    fun getPassword(serialNumber: String): String {
        return passwordsStorage.getPassword(serialNumber).orEmpty()
    }
}
