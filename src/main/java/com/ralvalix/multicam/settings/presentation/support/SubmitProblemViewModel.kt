/*
 * Holds the problem-report form as four text LiveData fields and turns them into a Ticket. On
 * creation it prefills name, email and phone from a stored user. submitTicket validates the
 * trimmed ticket and publishes the result through focusEvents. Only when name, email and
 * description all pass does it send the ticket, with sendingState true while the request runs. A
 * send failure emits FailedEvent through submitEvents, and onStop stores name, email and phone for
 * the next prefill.
 */
package com.ralvalix.multicam.settings.presentation.support

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.ralvalix.ce.common_ui.presentation.BaseViewModel
import com.ralvalix.multicam.settings.data.model.zendesk.pojo.Ticket
import com.ralvalix.multicam.settings.domain.usecase.zendesk.SubmitZendeskTicketUseCase
import com.ralvalix.multicam.settings.domain.usecase.zendesk.ValidateTicketUseCase
import io.reactivex.rxkotlin.addTo
import timber.log.Timber
import unnamed.ProblemReportUseCase
import unnamed.RepositoryHolder
import unnamed.ResultWrapper
import unnamed.TicketValidationResult
import unnamed.ZendeskUser
import unnamed.SubmitProblemCallback
import unnamed.castAndSet
import unnamed.castAndSetEvent
import unnamed.onIo
import unnamed.subscribeSafe
import unnamed.toMain

class SubmitProblemViewModel(private val validateRtmpDestination: ValidateTicketUseCase,
                             private val submitZendeskTicketUseCase: SubmitZendeskTicketUseCase,
                             getZendeskUserUseCase: ProblemReportUseCase,
                             private val setZendeskUserUseCase: RepositoryHolder) : BaseViewModel() {

    /**
     * Starts false; send sets it to true, and its error path sets it back to false.
     */
    val sendingState = MutableLiveData(false)
    /**
     * Written through castAndSetEvent and wrapped in ResultWrapper; the fragment reads it with
     * observeEvent.
     */
    val submitEvents: LiveData<ResultWrapper<SubmitEvent>> = MutableLiveData()

    val nameField = MutableLiveData("")
    val emailField = MutableLiveData("")
    val phoneField = MutableLiveData("")
    val messageField = MutableLiveData("")
    val focusEvents: LiveData<TicketValidationResult> = MutableLiveData(TicketValidationResult())

    init {
        // Prefill the form with the previously saved user
        getZendeskUserUseCase()
            .onIo()
            .toMain()
            .subscribe(
                {
                    // The message field is never prefilled.
                    nameField.castAndSet(it.name)
                    emailField.castAndSet(it.email)
                    phoneField.castAndSet(it.phone)
                },
                Timber::e
            )
            .addTo(compositeDisposable)
    }

    /**
     * Each field is trimmed, so "  Ann " becomes "Ann". A null value would become the text "null"
     * through Kotlin's nullable toString.
     */
    fun buildTicket(): Ticket {
        return Ticket(nameField.value.toString().trim(),
                emailField.value.toString().trim(),
                phoneField.value.toString().trim(),
                messageField.value.toString().trim())
    }

    /**
     * The form's send button: the ticket is checked by the code's own validation first, and every
     * field that fails is shown (and the first one focused) through focusEvents.
     */
    fun submitTicket() {
        validateRtmpDestination(buildTicket())
            .map { TicketValidationResult(nameValid = it.userNameValid, emailValid = it.userEmailValid, descriptionValid = it.issueDescriptionValid) }
            .onIo()
            .toMain()
            .subscribe({
                focusEvents.castAndSet(it)
                // The ticket is built again from the fields as they are when the validation result
                // arrives.
                if (it.nameValid && it.emailValid && it.descriptionValid) send(buildTicket())
            }, Timber::e)
            .addTo(compositeDisposable)
    }

    /**
     * Sends a valid ticket with the logs; sendingState is true while it goes.
     */
    private fun send(ticket: Ticket) {
        // Set before the request starts, so the fragment's progress animation covers the whole
        // call.
        sendingState.value = true
        submitZendeskTicketUseCase(ticket)
            .onIo()
            .toMain()
            .doOnSuccess(SubmitProblemCallback<Any>(0, this))
            .subscribe(SubmitProblemCallback<Any>(1, this)) {
                // The error path logs the error, clears sendingState and emits FailedEvent, which
                // the fragment shows as an error dialog.
                Timber.e(it)
                sendingState.value = false
                submitEvents.castAndSetEvent(SubmitEvent.FailedEvent)
            }
            .addTo(compositeDisposable)
    }

    override fun onStop() {
        super.onStop()
        // Uses buildTicket, so the saved values are trimmed; the message is not stored.
        val ticket = buildTicket()
        setZendeskUserUseCase(ZendeskUser(ticket.userName, ticket.userEmail, ticket.userPhoneNumber))
                .onIo()
                .subscribeSafe()
    }

    sealed class SubmitEvent {

        object SentEvent : SubmitEvent()
        object FailedEvent : SubmitEvent()

    }

}
