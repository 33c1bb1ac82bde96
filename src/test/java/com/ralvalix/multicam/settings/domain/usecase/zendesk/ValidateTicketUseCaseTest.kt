/*
 * Calls ValidateTicketUseCase from the Koin graph on three tickets and compares the per-field
 * Result it emits. The cases show the first flag following the name, the second the email and the
 * third the message.
 */
package com.ralvalix.multicam.settings.domain.usecase.zendesk

import com.ralvalix.multicam.settings.data.model.zendesk.pojo.Ticket
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ValidateTicketUseCaseTest {

    @Test
    fun aTicketWithAnEmptyRequiredFieldIsRefused() {
        val validate = GlobalContext.get().get<ValidateTicketUseCase>()

        assertEquals(
            ValidateTicketUseCase.Result(true, true, true),
            validate(Ticket("Ann", "ann@example.org", "", "No picture")).blockingGet()
        )
        assertEquals(
            ValidateTicketUseCase.Result(false, true, false),
            validate(Ticket("", "ann@example.org", "", "")).blockingGet()
        )
        assertEquals(
            ValidateTicketUseCase.Result(true, false, true),
            validate(Ticket("Ann", "ann@example", "", "No picture")).blockingGet()
        )
    }
}
