/*
 * Receives a new value of any type, null included, through update.
 */
package unnamed

interface CombinedLiveData {
    fun update(value: Any?)
}
