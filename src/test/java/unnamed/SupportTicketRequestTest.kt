package unnamed

import android.provider.Settings
import com.ralvalix.multicam.settings.data.model.zendesk.pojo.Ticket
import com.ralvalix.multicam.settings.domain.usecase.zendesk.SubmitZendeskTicketUseCase
import io.reactivex.Single
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Response

/**
 * The help desk's host is fixed in the code (no setting names it), so these stop at that boundary:
 * the ticket request the started app builds, in the JSON form its client posts, and the reading of
 * the help desk's reply.
 */
@RunWith(RobolectricTestRunner::class)
class SupportTicketRequestTest {

    @Test
    fun ticketRequestCarriesTheDescriptionDeviceDetailsAndUploadedLogTokens() {
        // The device's id, which a phone has and Robolectric's does not.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "9774d56d682e549c")
        val useCase = GlobalContext.get().get<SubmitZendeskTicketUseCase>()
        val description = "The stream stopped after ten minutes and the camera list was empty again."
        val ticket = Ticket("Ann", "ann@example.org", "", description)

        val request = Single.create(ZendeskTicketBuilder(useCase, ticket, arrayListOf("log-token-1"))).blockingGet()
        val json = RetrofitBuilder.objectMapper.readTree(RetrofitBuilder.objectMapper.writeValueAsString(request))

        val sent = json["request"]
        assertEquals("[Multicam] " + description.substring(0, 40), sent["subject"].asText())
        assertEquals("Ann", sent["requester"]["name"].asText())
        assertEquals("ann@example.org", sent["requester"]["email"].asText())
        assertEquals("log-token-1", sent["comment"]["uploads"][0].asText())
        val body = sent["comment"]["body"].asText()
        assertTrue(body.startsWith(description))
        assertTrue(body.contains("device udid:" + DeviceInfo.getDeviceUuid(RuntimeEnvironment.getApplication())))
        assertTrue(body.contains("phone number: n/a"))
        assertTrue(body.contains("firmwareVersion: n/a"))
    }

    @Test
    fun anUnsuccessfulHelpDeskReplyIsAZendeskException() {
        val reply = Response.error<Any>(422, "{\"error\":\"RecordInvalid\"}".toResponseBody("application/json".toMediaType()))
        Single.just(reply).map(ZendeskResponseMapper).test()
            .assertError(SubmitZendeskTicketUseCase.ZendeskException::class.java)
        Single.just(Response.success(Any())).map(ZendeskResponseMapper).test().assertValue(true)
    }
}
