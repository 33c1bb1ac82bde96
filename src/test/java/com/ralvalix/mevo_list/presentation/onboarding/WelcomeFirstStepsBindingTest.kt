package com.ralvalix.mevo_list.presentation.onboarding

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import com.ralvalix.multicam.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import testenv.awaitUntil
import unnamed.AppSettingsRepository
import unnamed.ProductionAction
import unnamed.WelcomeFirstStepsBinding

/** The last welcome step: its next button ends the onboarding on the camera list and remembers that the welcome was shown. */
@RunWith(RobolectricTestRunner::class)
class WelcomeFirstStepsBindingTest {

    @Test
    fun nextSavesThatTheWelcomeWasShownAndLeavesForTheCameraList() {
        val koin = GlobalContext.get()
        // The repository is a factory whose instances cache what they read: read through a fresh one each time.
        fun welcomeShown() = koin.get<AppSettingsRepository>().get().blockingGet().isWelcomeOnboardingShowed
        assertFalse(welcomeShown())

        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        // Inflated through the app's merged mapper, which reaches the mevo_list module's mapper.
        val binding = DataBindingUtil.inflate<WelcomeFirstStepsBinding>(LayoutInflater.from(context), R.layout.fragment_welcome_first_steps, null, false)
        val viewModel = koin.get<WelcomeFirstStepsViewModel>()
        binding.setViewModel(viewModel)
        binding.executePendingBindings()

        binding.actionButton.performClick()

        awaitUntil { welcomeShown() }
        assertEquals(ProductionAction.ProductionCommand.DismissDialog, viewModel.coordinatorEvents.value?.getContentIfNotHandled())
    }
}
