package com.ralvalix.multicam.settings.presentation.support

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import unnamed.ProblemReportUseCase
import testenv.awaitValue

@RunWith(RobolectricTestRunner::class)
class SubmitProblemViewModelTest {

    @Test
    fun contactDetailsLeftInTheFormAreSavedOnStopAndPrefillTheNextForm() {
        val koin = GlobalContext.get()
        val form = koin.get<SubmitProblemViewModel>()
        form.nameField.value = "  Ann "
        form.emailField.value = "ann@example.org"
        form.phoneField.value = "555 0100"
        form.messageField.value = "No picture after connecting"
        form.onStop()
        // The save runs on IO; the form is reopened once it is stored.
        val saved = koin.get<ProblemReportUseCase>()
        awaitValue("Ann") { saved().blockingGet().name }

        val next = koin.get<SubmitProblemViewModel>()
        assertEquals("Ann", awaitValue("Ann") { next.nameField.value })
        assertEquals("ann@example.org", next.emailField.value)
        assertEquals("555 0100", next.phoneField.value)
        // The message is never kept.
        assertEquals("", next.messageField.value)
    }

    @Test
    fun sendingATicketWithoutDescriptionAndWithAMalformedEmailIsRefusedFieldByField() {
        val form = GlobalContext.get().get<SubmitProblemViewModel>()
        form.nameField.value = "Ann"
        form.emailField.value = "ann@"
        form.messageField.value = "  "

        form.submitTicket()

        val result = awaitValue(false) { form.focusEvents.value!!.emailValid }
        assertEquals(false, result)
        assertEquals(true, form.focusEvents.value!!.nameValid)
        assertEquals(false, form.focusEvents.value!!.descriptionValid)
    }
}
