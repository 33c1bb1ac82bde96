/*
 * Talks to the help desk through a Retrofit API. It uploads a log file as an attachment and turns
 * the response into a string through ExtractBodyMapper. It also posts tickets, whose responses
 * become a Boolean. Both calls send the same auth header constant and build their API through
 * api().
 */
package unnamed

import com.bridalio.mevo.net.OkHttpClients
import com.ralvalix.multicam.settings.data.model.zendesk.pojo.ZendeskTicketRequest
import com.ralvalix.multicam.settings.domain.usecase.zendesk.SubmitZendeskTicketUseCase
import io.reactivex.Single
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.asRequestBody
import retrofit2.CallAdapter
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.jackson.JacksonConverterFactory

class ZendeskTicketService {

    /**
     * The file is sent as an application/binary body under the given name. UploadErrorMapper only
     * observes a failure, which still reaches the subscriber.
     */
    fun submitTicket(name: String, logFile: File): Single<String> {
        return api().uploadZendeskAttachment(SubmitZendeskTicketUseCase.AUTH_HEADER, name, logFile
                .asRequestBody("application/binary".toMediaTypeOrNull()))
            .map(ExtractBodyMapper)
            .doOnError(UploadErrorMapper(name))
    }

    /** Posts the ticket; any unsuccessful answer fails with ZendeskException (ZendeskResponseMapper). */
    fun createTicket(request: ZendeskTicketRequest): Single<Boolean> =
        api().createZendeskTicket(SubmitZendeskTicketUseCase.AUTH_HEADER, request).map(ZendeskResponseMapper)

    /**
     * On every call, builds a client from the shared OkHttp base and a Retrofit with Jackson
     * conversion and RxJava2 adapters. An override in helpdesk.baseUrl must end with a slash, or
     * Retrofit rejects it.
     */
    private fun api(): ZendeskApi {
        val callAdapterFactories = arrayListOf<CallAdapter.Factory>(RxJava2CallAdapterFactory.create())
        val client = OkHttpClients.base().newBuilder().build()
        val retrofitBuilder = Retrofit.Builder()
            .addConverterFactory(JacksonConverterFactory.create(RetrofitBuilder.objectMapper))
            .client(client)
        callAdapterFactories.forEach { retrofitBuilder.addCallAdapterFactory(it) }
        // The help desk's address; the system property helpdesk.baseUrl points it elsewhere (a stand-in).
        return retrofitBuilder.baseUrl(System.getProperty("helpdesk.baseUrl", "https://helpdesk.example/")).build()
            .create(ZendeskApi::class.java)
    }
}
