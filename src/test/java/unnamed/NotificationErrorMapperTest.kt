package unnamed

import com.ralvalix.cameraman.notification.NotificationCameraError
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/** A camera's error notification as the production screen names it: by code, with the camera's stored name. */
@RunWith(RobolectricTestRunner::class)
class NotificationErrorMapperTest {

    @Test
    fun codesMapToBusyTimeoutAuthOrGenericWithTheCamerasNameOrItsSerial() {
        val mapper = NotificationErrorMapper(GlobalContext.get().get())
        val error = { code: Int -> NotificationCameraError().apply { errorCode = code } }

        val mapped = listOf(7, 8, 6, 42, 3).map { mapper.apply("SN-X" to error(it)) }

        assertEquals(
            listOf(NotificationErrorResult.BusyError::class, NotificationErrorResult.TimeoutError::class, NotificationErrorResult.AuthError::class,
                NotificationErrorResult.AuthError::class, NotificationErrorResult.GenericError::class),
            mapped.map { it::class })
        // No settings are stored for the camera: its serial stands for its name.
        assertEquals("SN-X", mapped.first().mevoName)
    }
}
