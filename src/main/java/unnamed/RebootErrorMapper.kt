package unnamed

import com.ralvalix.cameraman.Response
import io.reactivex.Observable

/**
 * The reboot reply itself goes nowhere: the notification stream stays empty.
 */
object RebootErrorMapper : Mapper<Response, Observable<Response>> {
    override fun apply(response: Response): Observable<Response> = Observable.empty()
}
