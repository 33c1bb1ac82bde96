/*
 * Keeps inputs in memory keyed by mevoId, stamping each with a numeric id from a running counter,
 * and republishes the whole map after every change. A behavior subject replays the latest map to
 * new observers, who see it as a list; add and remove also post events carrying the numeric id.
 * Connection changes and the first video frame toggle each input's waitFirstVideoFrame flag.
 */
package unnamed

import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.Function
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

internal class MevoInputStore : MevoInputRepository {
    private var nextId = 0
    /**
     * Replacing a key keeps its place, so lists come out in first-added order.
     */
    private val inputs = LinkedHashMap<String, MevoInput>()
    /**
     * Emits the live map itself, not a copy; InputsToList copies its values into a new list per
     * emission.
     */
    private val inputsSubject = BehaviorSubject.createDefault(emptyMap<String, MevoInput>())
    private val eventsSubject = PublishSubject.create<MevoInputEvent>()

    /**
     * LATEST backpressure hands a slow subscriber only the newest list.
     */
    override fun observeInputs(): RxObservable<List<MevoInput>> = inputsSubject
            .map(InputsToList)
            .toFlowable(BackpressureStrategy.LATEST)

    override fun setEnabled(input: MevoInput, enabled: Boolean) {
        inputs[input.mevoId]?.let {
            inputs[input.mevoId] = it.copy(muted = enabled)
            inputsSubject.onNext(inputs)
        }
    }

    override fun events(): Observable<MevoInputEvent> = eventsSubject

    override fun clear() {
        inputs.clear()
        inputsSubject.onNext(inputs)
    }

    override fun add(input: MevoInput): Int {
        // Pre-increment makes the first id 1; adding a mevoId already present replaces that entry
        // under a fresh id.
        ++nextId
        inputs[input.mevoId] = input.copy(id = nextId)
        inputsSubject.onNext(inputs)
        eventsSubject.onNext(MevoInputEvent.InputAdded(nextId))
        return nextId
    }

    override fun setConnectionState(mevoId: String, value: ConnectionState) {
        inputs[mevoId]?.let {
            // Connecting stamps the current time and starts waiting for a first frame; any other
            // state keeps the previous time and clears the wait.
            val time: Long = when(value) {
                ConnectionState.CONNECTED -> System.currentTimeMillis()
                else -> it.lastConnectionTime
            }

            inputs[mevoId] = it.copy(
                    state = value,
                    lastConnectionTime = time,
                    waitFirstVideoFrame = value == ConnectionState.CONNECTED)

            inputsSubject.onNext(inputs)
        }
    }

    override fun remove(id: String) {
        // An unknown key removes nothing but still republishes and emits InputRemoved with id 0.
        val inputId = inputs[id]?.id ?: 0
        inputs.remove(id)
        inputsSubject.onNext(inputs)
        eventsSubject.onNext(MevoInputEvent.InputRemoved(inputId))
    }

    /**
     * Linear search by numeric id over a fresh snapshot list.
     */
    override fun get(key: Int): MevoInput? = getAll().firstOrNull { it.id == key }

    override fun getAll(): List<MevoInput> = inputs.values.toList()

    override fun getByIdOrWait(key: Int): Completable = Single
            .fromCallable { get(key) }
            .flatMapCompletable { input -> Completable.create(WaitForInput(this,
                    input
            )) }

    override fun getByMevoId(mevoId: String): MevoInput? = getAll().firstOrNull { it.mevoId == mevoId }

    // The input's first video frame arrived: it no longer waits for one (getByIdOrWait completes).
    override fun handleFirstVideoFrame(inputId: Int): Completable = Completable.fromAction {
        get(inputId)?.let {
            inputs[it.mevoId] = it.copy(waitFirstVideoFrame = false)
            inputsSubject.onNext(inputs)
        }
    }

    private object InputsToList : Function<Map<String, MevoInput>, List<MevoInput>> {
        override fun apply(p1: Map<String, MevoInput>): List<MevoInput> = p1.values.toList()
    }
}
