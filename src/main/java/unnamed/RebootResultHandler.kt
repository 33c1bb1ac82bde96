package unnamed

import com.ralvalix.cameraman.Response

/**
 * The camera took the reboot command after a successful update: the update ends with success.
 */
class RebootResultHandler(private val handler: NotificationHandler) : RxConsumer<Response> {
    override fun accept(response: Response) {
        handler.statusSubject.onNext(true)
        handler.statusSubject.onComplete()
    }
}
