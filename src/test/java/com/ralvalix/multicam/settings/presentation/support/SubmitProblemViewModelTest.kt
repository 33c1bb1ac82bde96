package com.ralvalix.multicam.settings.presentation.support

import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.ProblemReportUseCase

@RunWith(RobolectricTestRunner::class)
class SubmitProblemViewModelTest {

    /** Runs the main looper until [read] gives [expected] or 5 s pass; returns the last value. */
    private fun <T> awaitValue(expected: T, read: () -> T): T {
        val end = System.currentTimeMillis() + 5000
        var value = read()
        while (value != expected && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
            value = read()
        }
        return value
    }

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
}
