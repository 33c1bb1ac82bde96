/*
 * Holds a single MevoPasswordStore, exposed as the public passwordsStorage property.
 */
package unnamed

class PasswordsStorageHolder constructor(val passwordsStorage: MevoPasswordStore)
