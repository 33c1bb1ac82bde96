package unnamed

import com.ralvalix.ce.common_ui.data.model.golive.StartCaptureError

/**
 * Turns a failure while starting a capture into the error the capture state shows: a
 * StartCaptureError is kept as it is, anything else becomes the unknown stream or record error.
 */
class StartCaptureErrorMapper {

    fun toStartCaptureError(isStream: Boolean, e: Throwable): StartCaptureError =
        when {
            e is StartCaptureError -> e
            isStream -> StartCaptureError.Stream.Unknown
            else -> StartCaptureError.Record.Unknown
        }
}
