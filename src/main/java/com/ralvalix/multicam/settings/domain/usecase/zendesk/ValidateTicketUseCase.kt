/*
 * Checks a Ticket's fields and reports which of them are valid.
 */
package com.ralvalix.multicam.settings.domain.usecase.zendesk

import com.ralvalix.multicam.settings.data.model.zendesk.pojo.Ticket
import io.reactivex.Single
import unnamed.EmailValidator
import unnamed.NonEmptyValidator
import unnamed.TicketValidationSubscriber

class ValidateTicketUseCase(
    internal val nonEmptyValidator: NonEmptyValidator,
    private val emailValidator: EmailValidator
) {

    class InvalidTicketDataError : Exception()

    /**
     * Single.create defers the work until subscription; the subscriber gets this use case so it
     * can reach the validators.
     */
    operator fun invoke(ticket: Ticket): Single<Result> =
        Single.create(TicketValidationSubscriber<Any>(this, ticket))

    /**
     * There is no flag for the phone number.
     */
    data class Result(
        val userNameValid: Boolean,
        val userEmailValid: Boolean,
        val issueDescriptionValid: Boolean
    )
}
