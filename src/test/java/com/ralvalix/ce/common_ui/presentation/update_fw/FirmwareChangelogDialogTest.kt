/*
 * Builds a two-destination navigation graph by hand inside a NavHostFragment: a plain fragment as
 * the list at LIST, and the changelog dialog. It then opens the dialog with
 * FirmwareChangelogAction's arguments. The dialog's answer is read back from the list entry's
 * SavedStateHandle under "firmwareChangeLogResult". Each test clicks a button, drains the main
 * looper and compares that result. One test finds the Update button by its position in the layout;
 * the other uses the notNowButton binding for both a normal update and a forced one.
 */
package com.ralvalix.ce.common_ui.presentation.update_fw

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.navigation.NavGraph
import androidx.navigation.NavGraphNavigator
import androidx.navigation.fragment.DialogFragmentNavigator
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.NavHostFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.FirmwareChangelogAction
import unnamed.FirmwareChangelogResult

/** The changelog dialog, opened with the camera list's action, shows both versions and hands the user's choice back to the list's entry. */
@RunWith(RobolectricTestRunner::class)
class FirmwareChangelogDialogTest {

    private val serial = "MC00112345"

    /**
     * Each call builds a new activity, host and graph, so a test can open two independent dialogs.
     */
    private fun open(force: Boolean): Pair<NavHostFragment, FirmwareChangelogDialog> {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val host = NavHostFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).commitNow()
        val controller = host.navController
        val graph = NavGraph(controller.navigatorProvider.getNavigator(NavGraphNavigator::class.java)).apply { id = 100 }
        // The list destination is a plain Fragment; only its back stack entry is used, to receive
        // the dialog's result.
        graph.addDestination(controller.navigatorProvider.getNavigator(FragmentNavigator::class.java).createDestination().apply {
            id = LIST
            setClassName(Fragment::class.java.name)
        })
        graph.addDestination(controller.navigatorProvider.getNavigator(DialogFragmentNavigator::class.java).createDestination().apply {
            id = com.ralvalix.multicam.R.id.firmwareChangelogDialog
            setClassName(FirmwareChangelogDialog::class.java.name)
        })
        // The list is the start destination, so the dialog opens above it, and the list's entry is
        // the one that receives the result.
        graph.setStartDestination(LIST)
        controller.graph = graph
        val action = FirmwareChangelogAction(serial, "1.2.0", "1.3.0", force)
        // Navigation uses the destination id plus the arguments bundle built by the action.
        controller.navigate(com.ralvalix.multicam.R.id.firmwareChangelogDialog, action.arguments)
        shadowOf(Looper.getMainLooper()).idle()
        // The dialog is a child of the host's fragment manager; single fails if there is none or
        // more than one.
        return host to host.childFragmentManager.fragments.filterIsInstance<FirmwareChangelogDialog>().single()
    }

    /**
     * Collects the texts of all TextViews depth first in child order; Buttons are included because
     * they are TextViews.
     */
    private fun View.texts(): List<String> = when (this) {
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        is TextView -> listOf(text.toString())
        else -> emptyList()
    }

    /**
     * Null until the dialog has written a result.
     */
    private fun NavHostFragment.result(): Any? =
        navController.getBackStackEntry(LIST).savedStateHandle.get<FirmwareChangelogResult>("firmwareChangeLogResult")

    @Test
    fun showsBothVersionsAndHandsBackTheUpdate() {
        val (host, dialog) = open(force = false)
        val root = dialog.binding.root
        val texts = root.texts()
        // The text list is the failure message, so a failed check shows what was found.
        assertTrue(texts.toString(), texts.containsAll(listOf("1.2.0", "1.3.0", "Not now", "Update")))

        // The root's last child is taken as the button row and its second child as Update, so a
        // change to the layout moves this lookup.
        val update = (root as ViewGroup).let { it.getChildAt(it.childCount - 1) as ViewGroup }.getChildAt(1) as Button
        update.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(FirmwareChangelogResult.Update(serial), host.result())
    }

    @Test
    fun notNowConnectsWithoutUpdatingButCancelOfAForcedUpdateDoesNot() {
        val (host, dialog) = open(force = false)
        dialog.binding.notNowButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(FirmwareChangelogResult.Connect(serial), host.result())

        val (forcedHost, forced) = open(force = true)
        // A forced update labels the same button Cancel, and clicking it gives Dismiss instead of
        // Connect.
        assertEquals("Cancel", forced.binding.notNowButton.text.toString())
        forced.binding.notNowButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(FirmwareChangelogResult.Dismiss(serial), forcedHost.result())
    }

    private companion object {
        const val LIST = 1
    }
}
