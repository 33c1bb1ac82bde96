/*
 * Drives the problem-report form screen by binding the view model to the layout and reacting to
 * three of its streams. While sendingState is true, the keyboard is hidden and a progress
 * animation runs on the loading image. submitEvents either shows a centered toast and navigates
 * away, or shows an error dialog. focusEvents moves focus to a field that failed validation.
 */
package com.ralvalix.multicam.settings.presentation.support

import android.animation.Animator
import android.animation.AnimatorInflater
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.Toast
import com.ralvalix.ce.common_ui.presentation.BaseFragment
import com.ralvalix.multicam.R
import unnamed.FragmentSubmitProblemBinding
import unnamed.ConfirmAction
import unnamed.ProgressAnimatorListener
import unnamed.hideKeyboard
import unnamed.navigateTo
import unnamed.observeEvent
import unnamed.observeNonNull
import unnamed.setupToolbar
import unnamed.showAlertDialog
import unnamed.showKeyboard

class SubmitProblemFragment :
    BaseFragment<SubmitProblemViewModel, FragmentSubmitProblemBinding>(SubmitProblemViewModel::class) {

    override val layoutId = R.layout.fragment_submit_problem

    private lateinit var progressAnimator: Animator

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.viewModel = viewModel
        // Registering the view model as an observer of the view lifecycle lets its lifecycle
        // callbacks, such as onStop, follow this view.
        viewLifecycleOwner.lifecycle.addObserver(viewModel)

        progressAnimator = AnimatorInflater.loadAnimator(context, R.animator.progress)

        // sendingState starts as false, so the first call here cancels an animator that has not
        // started yet.
        viewModel.sendingState.observeNonNull(viewLifecycleOwner) {
            if (it) requireView().hideKeyboard()

            if (it) {
                progressAnimator.setTarget(binding.loadingImage)
                progressAnimator.addListener(ProgressAnimatorListener())
                progressAnimator.start()
            } else {
                progressAnimator.cancel()
            }
        }

        viewModel.submitEvents.observeEvent(viewLifecycleOwner) { event ->
            when (event) {
                SubmitProblemViewModel.SubmitEvent.SentEvent -> {
                    // The toast uses the application context, read through the nullable context,
                    // and is centered with zero offsets.
                    val toast = Toast.makeText(context?.applicationContext, R.string.support_request_sent, Toast.LENGTH_LONG)
                    toast.setGravity(Gravity.CENTER, 0, 0)
                    toast.show()
                    navigateTo(ConfirmAction)
                }
                // On failure the form stays open and only a dialog is shown.
                SubmitProblemViewModel.SubmitEvent.FailedEvent -> showAlertDialog(
                    messageRes = R.string.support_request_error,
                    positiveButtonRes = R.string.ok
                )
            }
        }

        // Focus the first field that failed validation
        viewModel.focusEvents.observeNonNull(viewLifecycleOwner) { focus ->
            (if (focus.nameValid.not()) binding.subjectLayout
            else if (focus.phoneValid.not()) binding.phoneNumberTxt
            else if (focus.emailValid.not()) binding.emailLayout
            else null)?.apply {
                // Focus is requested before the keyboard is shown on the same view, so the
                // keyboard opens for the field that just took focus.
                requestFocus()
                showKeyboard()
            }
        }

        setupToolbar(titleRes = R.string.submit_problem)
    }

}
