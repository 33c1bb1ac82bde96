/*
 * Checks that contact details saved through RepositoryHolder are returned by ProblemReportUseCase,
 * and that with nothing saved all three fields are empty.
 */
package unnamed

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ZendeskUserRepositoryTest {

    /**
     * A new repository for each call, so results come from the stored preferences rather than from
     * one shared instance.
     */
    private fun newRepository() = ZendeskUserRepository(ZendeskPreferences(RuntimeEnvironment.getApplication()))

    @Test
    fun savedContactDetailsPrefillTheNextProblemReport() {
        // Nothing saved yet: the form starts empty.
        assertEquals(ZendeskUser("", "", ""), ProblemReportUseCase(newRepository())().blockingGet())

        RepositoryHolder(newRepository())(ZendeskUser("Ann", "ann@example.org", "555")).blockingAwait()

        assertEquals(ZendeskUser("Ann", "ann@example.org", "555"), ProblemReportUseCase(newRepository())().blockingGet())
    }
}
