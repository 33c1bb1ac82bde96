/*
 * Logs the input id, then runs the repository's first-frame handling through onIo and
 * subscribeSafe. The subscription is added to the controller's disposables so it is cleared with
 * them.
 */
package unnamed

import io.reactivex.rxkotlin.addTo

class FirstVideoFrameHandler(private val presenter: MulticamController) : (Int) -> Unit {

    override fun invoke(inputId: Int) {
        Logger.debug("handleFirstVideoFrame: inputId=$inputId")
        presenter.mevoInputRepository.handleFirstVideoFrame(inputId)
                .onIo()
                .subscribeSafe()
                .addTo(presenter.disposables)
    }
}
