package com.ralvalix.multicam.settings.domain.usecase.zendesk

import com.ralvalix.multicam.settings.data.model.zendesk.pojo.Ticket
import org.junit.Assert.assertEquals
import org.junit.Test
import unnamed.EmailValidator
import unnamed.NonEmptyValidator

class ValidateTicketUseCaseTest {

    private val useCase = ValidateTicketUseCase(
        NonEmptyValidator(),
        EmailValidator()
    )

    @Test
    fun completeTicketIsValid() {
        val result = useCase(Ticket("Ann", "ann@mail.example.com", "", "The stream stops")).blockingGet()
        assertEquals(ValidateTicketUseCase.Result(true, true, true), result)
    }

    @Test
    fun emptyRequiredFieldsAndBadEmailAreRefused() {
        val result = useCase(Ticket("", "ann@mail", "555", "")).blockingGet()
        assertEquals(ValidateTicketUseCase.Result(false, false, false), result)
    }
}
