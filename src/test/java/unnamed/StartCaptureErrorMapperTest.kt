/*
 * Checks StartCaptureErrorMapper, built in an isolated Koin app that holds only its factory. An
 * error that is already a StartCaptureError comes back as the same object. Any other throwable
 * becomes Stream.Unknown when the flag is true, or Record.Unknown when it is false.
 */
package unnamed

import com.ralvalix.ce.common_ui.data.model.golive.StartCaptureError
import org.junit.Assert.assertSame
import org.junit.Test
import org.koin.dsl.koinApplication
import org.koin.dsl.module
import java.io.IOException

class StartCaptureErrorMapperTest {

    private val mapper = koinApplication {
        modules(module { single { StartCaptureErrorMapperFactory(this, it) } })
    }.koin.get<StartCaptureErrorMapper>()

    @Test
    fun knownErrorsPassAndOthersBecomeUnknownOfTheirCapture() {
        val noInternet = StartCaptureError.Stream.NoInternet
        assertSame(noInternet, mapper.toStartCaptureError(true, noInternet))
        assertSame(StartCaptureError.Stream.Unknown, mapper.toStartCaptureError(true, IOException()))
        assertSame(StartCaptureError.Record.Unknown, mapper.toStartCaptureError(false, IOException()))
    }
}
