/*
 * A string counts as valid exactly when it has at least one character, whitespace included.
 */
package unnamed

class StringValidator {
    fun isValid(value: String): Boolean {
        return value.isNotEmpty()
    }
}
