/*
 * Holds the mixer, the input repository and a CompositeDisposable for subscriptions.
 */
package unnamed

import com.ralvalix.ce.MulticamMixer

import io.reactivex.disposables.CompositeDisposable

class MulticamController(
    val multicamMixer: MulticamMixer,
    val mevoInputRepository: MevoInputRepository,
) {
    val disposables = CompositeDisposable()

}
