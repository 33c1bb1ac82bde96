/*
 * Builds OpenSourceLicensesViewModel directly around the application context and checks that it
 * starts in a loading state, then produces an HTML page from the bundled library list with links,
 * name-only entries and licence text.
 */
package com.ralvalix.multicam.settings.presentation.open_source_licenses

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import unnamed.AppContextHolder
import testenv.awaitValue

@RunWith(RobolectricTestRunner::class)
class OpenSourceLicensesViewModelTest {

    @Test
    fun theLicencesPageIsBuiltFromTheBundledList() {
        val viewModel = OpenSourceLicensesViewModel(AppContextHolder(RuntimeEnvironment.getApplication()))
        // Loading is already true right after construction, before any wait.
        assertTrue(viewModel.viewState.value!!.loading)

        // awaitValue polls until loading turns false, then the finished html is read.
        awaitValue(false) { viewModel.viewState.value!!.loading }
        val html = viewModel.viewState.value!!.html
        assertFalse(viewModel.viewState.value!!.loading)
        // A library that has a link is rendered as an anchor carrying its name.
        assertTrue(html.contains("<a href='https://github.com/ReactiveX/RxJava'>RxJava</a>"))
        // A library without a link is listed by name only; licence texts are shared between entries.
        assertTrue(html.contains("<p class='link'>Zip4j</p>"))
        assertTrue(html.contains("Licensed under the Apache License, Version 2.0"))
    }
}
