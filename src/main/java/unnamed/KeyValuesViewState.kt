/*
 * View state holding a list of key-value items of any type.
 */
package unnamed

data class KeyValuesViewState(val items: List<KeyValue2<Any>>)
