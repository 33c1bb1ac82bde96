/*
 * Forwards a serial number and password pair to the password store to be saved.
 */
package unnamed

class PasswordSaver(private val passwordsStorage: MevoPasswordStore) {
    fun savePassword(serialNumber: String, password: String) {
        passwordsStorage.savePassword(serialNumber, password)
    }
}
