/*
 * State reducer that returns a copy of the view state whose items are the captured list.
 */
package unnamed

class KeyValuesUpdater(private val items: List<KeyValue2<Any>>) : Function1<KeyValuesViewState, KeyValuesViewState> {

    override fun invoke(keyValuesVS: KeyValuesViewState): KeyValuesViewState {
        return keyValuesVS.copy(items = items)
    }

}
