/*
 * The interface is a contract only. get and getByIdOrWait take Int keys, while setConnectionState,
 * remove and getByMevoId take String camera ids. get and getByMevoId may return null.
 */
package unnamed

import io.reactivex.Completable
import io.reactivex.Observable

/**
 * The cameras added to the production as inputs, with their connection states.
 */
interface MevoInputRepository {
    fun observeInputs(): RxObservable<List<MevoInput>>

    fun setEnabled(input: MevoInput, enabled: Boolean)

    fun events(): Observable<MevoInputEvent>

    fun clear()

    fun add(input: MevoInput): Int

    fun setConnectionState(mevoId: String, value: ConnectionState)

    fun remove(id: String)

    fun get(key: Int): MevoInput?

    fun getAll(): List<MevoInput>

    fun getByIdOrWait(key: Int): Completable

    fun getByMevoId(mevoId: String): MevoInput?

    fun handleFirstVideoFrame(inputId: Int): Completable
}
