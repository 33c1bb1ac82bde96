package com.ralvalix.multicam.settings.domain.usecase.zendesk

import unnamed.EmailValidator
import unnamed.NonEmptyValidator

/**
 * Checks each user-entered ticket field with the injected validators.
 */
class ValidateTicketUseCase(
    private val nonEmptyValidator: NonEmptyValidator,
    private val emailValidator: EmailValidator
) {

    class InvalidTicketDataError : Exception()

    /**
     * Each flag is valid or invalid on its own, so the screen can mark every bad field at once.
     */
    data class Result(
        val userNameValid: Boolean,
        val userEmailValid: Boolean,
        val issueDescriptionValid: Boolean
    )
}
