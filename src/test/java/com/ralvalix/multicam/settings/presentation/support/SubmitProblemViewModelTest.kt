/*
 * Runs SubmitProblemViewModel against a local help desk server whose base URL is published through
 * the helpdesk.baseUrl system property and cleared after each test. One test sends a full ticket
 * and inspects the stored ticket and its zipped upload. Another saves contact fields on stop and
 * checks they prefill a new form. The third refuses a bad form field by field and sends nothing.
 * Each test first waits for the contact prefill to overwrite a marker before typing.
 */
package com.ralvalix.multicam.settings.presentation.support

import android.Manifest
import android.provider.Settings
import org.robolectric.RuntimeEnvironment
import helpdesk.HelpDeskStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.LogFileManager
import unnamed.ProblemReportUseCase
import testenv.awaitValue

@RunWith(RobolectricTestRunner::class)
class SubmitProblemViewModelTest {

    /**
     * JUnit builds a new instance per test, so each test gets a fresh server with empty tickets
     * and uploads; port 0 lets the system pick a free port.
     */
    private val desk = HelpDeskStandIn().start(0).also { System.setProperty("helpdesk.baseUrl", it.baseUrl()) }

    @After
    fun stopDesk() {
        // Clearing the property keeps later tests from seeing this server's URL.
        desk.stop()
        System.clearProperty("helpdesk.baseUrl")
    }

    @Test
    fun aTicketIsSentWithThePhoneLogsAndTheHelpDeskHoldsItAndTheAttachment() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // A device always has an ANDROID_ID (the ticket carries the device's id made from it).
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "9774d56d682e549c")
        val koin = GlobalContext.get()
        // The logs folder is created up front; the ticket's single upload is checked below as a
        // zip archive.
        koin.get<LogFileManager>().logsFolder.mkdirs()
        val form = koin.get<SubmitProblemViewModel>()
        // The user types once the form is prefilled with the saved contact (none saved here: empty).
        form.nameField.value = "?"
        awaitValue("") { form.nameField.value }
        form.nameField.value = "Ann"
        form.emailField.value = "ann@example.org"
        form.messageField.value = "No picture after connecting"

        form.submitTicket()

        // getContentIfNotHandled() hands out an event's content only once; the wait ends on
        // SentEvent.
        awaitValue(SubmitProblemViewModel.SubmitEvent.SentEvent) { form.submitEvents.value?.getContentIfNotHandled() }
        // The sending state has returned to false after the send.
        assertEquals(false, form.sendingState.value)
        val ticket = desk.tickets.single()
        // The subject is the message with a "[Multicam] " prefix.
        assertEquals("[Multicam] No picture after connecting", ticket["subject"])
        // The requester carries only the name and email.
        assertEquals(mapOf("name" to "Ann", "email" to "ann@example.org"), ticket["requester"])
        val comment = ticket["comment"] as Map<*, *>
        // The body starts with the message and a newline, and more text follows.
        assertTrue((comment["body"] as String).startsWith("No picture after connecting\n"))
        // The logcat dump, zipped: one archive uploaded under the token the ticket names.
        val upload = desk.uploads[(comment["uploads"] as List<*>).single()]!!
        assertTrue(upload.fileName, upload.fileName.startsWith("multicam_android_") && upload.fileName.endsWith(".zip"))
        // "PK" is the signature that starts every zip archive.
        assertEquals("PK", String(upload.bytes, 0, 2))
    }

    @Test
    fun contactDetailsLeftInTheFormAreSavedOnStopAndPrefillTheNextForm() {
        val koin = GlobalContext.get()
        val form = koin.get<SubmitProblemViewModel>()
        form.nameField.value = "?"
        awaitValue("") { form.nameField.value }
        // The padded name is saved trimmed: "  Ann " is stored as "Ann".
        form.nameField.value = "  Ann "
        form.emailField.value = "ann@example.org"
        form.phoneField.value = "555 0100"
        form.messageField.value = "No picture after connecting"
        // onStop() is what triggers the save of the contact fields.
        form.onStop()
        // The save runs on IO; the form is reopened once it is stored.
        val saved = koin.get<ProblemReportUseCase>()
        // Invoking the use case returns the stored contact as a Single.
        awaitValue("Ann") { saved().blockingGet().name }

        val next = koin.get<SubmitProblemViewModel>()
        // The new form's prefill is also asynchronous, so the test waits for it before checking
        // the other fields.
        assertEquals("Ann", awaitValue("Ann") { next.nameField.value })
        assertEquals("ann@example.org", next.emailField.value)
        assertEquals("555 0100", next.phoneField.value)
        // The message is never kept.
        assertEquals("", next.messageField.value)
    }

    @Test
    fun sendingATicketWithoutDescriptionAndWithAMalformedEmailIsRefusedFieldByField() {
        val form = GlobalContext.get().get<SubmitProblemViewModel>()
        form.nameField.value = "?"
        awaitValue("") { form.nameField.value }
        form.nameField.value = "Ann"
        form.emailField.value = "ann@"
        // A message of blanks counts as no description.
        form.messageField.value = "  "

        form.submitTicket()

        // The form is refused through focusEvents, which hold one validity flag per field.
        val result = awaitValue(false) { form.focusEvents.value!!.emailValid }
        assertEquals(false, result)
        assertEquals(true, form.focusEvents.value!!.nameValid)
        assertEquals(false, form.focusEvents.value!!.descriptionValid)
        // Refused: nothing is sent.
        assertEquals(false, form.sendingState.value)
        // Neither an upload nor a ticket reached the server.
        assertTrue(desk.uploads.isEmpty() && desk.tickets.isEmpty())
    }
}
