/*
 * Runs the find-a-camera-by-IP dialog. onCreate reads the IP from the arguments. onViewCreated
 * then wires observers on the view model, starts the connection attempt and starts the progress
 * animation. A found camera closes the dialog and goes into the companion findMevoByIpData, which
 * outlives this instance. Failures show either a password prompt or an alert. Pausing closes the
 * dialog, and destroying the view cancels the animator.
 */
package com.ralvalix.mevo_list.ui.find_by_ip

import android.animation.Animator
import android.animation.AnimatorInflater
import android.animation.AnimatorListenerAdapter
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import androidx.lifecycle.LiveData
import com.ralvalix.ce.common_ui.presentation.dialog.BaseDialogFragment
import com.ralvalix.multicam.R
import unnamed.FindByIpDismissListener
import unnamed.FindMevoByIpBinding
import unnamed.FindMevoByIpDismissAction
import unnamed.MevoCameraInfo as FoundMevo
import androidx.lifecycle.MutableLiveData
import unnamed.PasswordSubmitAction
import unnamed.ResultWrapper
import unnamed.castAndSetEvent
import unnamed.observeEvent
import unnamed.showAlertDialog
import unnamed.showPasswordProtectedDialog

class FindMevoByIpDialogFragment : BaseDialogFragment<FindMevoByIpViewModel, FindMevoByIpBinding>(FindMevoByIpViewModel::class) {

    companion object {
        /**
         * Typed as LiveData but created as MutableLiveData so castAndSetEvent can write to it. As
         * a companion value, one instance is shared by every dialog and stays after the dialog is
         * dismissed.
         */
        val findMevoByIpData: LiveData<ResultWrapper<FoundMevo>> = MutableLiveData()
    }

    override val layoutResId: Int
        get() = R.layout.dialog_fragment_find_mevo_by_ip

    private lateinit var ipAddress: String
    private lateinit var indeterminateProgressAnimator: Animator

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing argument gives an empty string, and that empty string is still passed to
        // connectToMevo.
        ipAddress = arguments?.getString("ipAddress") ?: ""
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Back press and outside taps do nothing, so the dialog closes only through the explicit
        // dismiss calls and actions below.
        isCancelable = false
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        binding.viewModel = viewModel

        // The animator is lateinit, so setProgressAnimating would throw if it were called before
        // this assignment.
        indeterminateProgressAnimator = AnimatorInflater.loadAnimator(context,
                R.animator.progress)

        with(viewModel) {
            connectedMevoData.observeEvent(viewLifecycleOwner) {
                // Closes the dialog first, then hands the found camera to the shared companion
                // data for the screen behind it.
                dismiss()
                findMevoByIpData.castAndSetEvent(it)
            }
            uiStateData.observeEvent(viewLifecycleOwner) {
                // Each state maps to an (alert message, title) pair. A null message means no alert
                // is shown.
                val (errorMessage, titleResId) = when (it) {
                    is FindMevoByIpViewModel.UiState.UnauthorizedState -> {
                        // This is the only branch with a null message: the password dialog
                        // replaces the alert, so the title here goes unused.
                        val messageString: String? = null
                        val titleRes = R.string.error
                        showPasswordProtectedDialog(getString(R.string.mevo),
                                PasswordSubmitAction(this@FindMevoByIpDialogFragment),
                                FindMevoByIpDismissAction(this@FindMevoByIpDialogFragment))
                        Pair(messageString, titleRes)
                    }
                    is FindMevoByIpViewModel.UiState.AlreadyInUseState -> {
                        val messageString = getString(R.string.already_in_use_message)
                        val titleRes = R.string.connection_failed
                        Pair(messageString, titleRes)
                    }
                    is FindMevoByIpViewModel.UiState.ConnectFailedState -> {
                        val messageString = getString(R.string.couldnt_connect_to_mevo)
                        val titleRes = R.string.error
                        Pair(messageString, titleRes)
                    }
                    else -> Pair(null, R.string.error)
                }

                // Skips the alert for the unauthorized branch and for any unmatched state.
                if (errorMessage != null) {
                    showAlertDialog(titleRes = titleResId,
                            message = errorMessage,
                            negativeButtonRes = R.string.ok,
                            negativeAction = FindByIpDismissListener(this@FindMevoByIpDialogFragment),
                            cancelable = false
                    )
                }
            }
        }

        viewModel.run {
            // Copies the IP into the view model. The first attempt always uses an empty password
            // and never saves it.
            ipAddress = this@FindMevoByIpDialogFragment.ipAddress
            connectToMevo(ipAddress, password = "", savePassword = false)
        }
        setProgressAnimating(true)
    }

    fun setProgressAnimating(animating: Boolean) {
        when (animating) {
            true -> {
                // The isStarted guard keeps a repeated call from adding a second listener or
                // restarting the animation.
                if (!indeterminateProgressAnimator.isStarted) {
                    indeterminateProgressAnimator.setTarget(binding.progressBar)
                    indeterminateProgressAnimator.addListener(AnimationCleanupListener())
                    indeterminateProgressAnimator.start()
                }
            }
            else -> {
                if (indeterminateProgressAnimator.isStarted) {
                    // Cancelling fires onAnimationCancel, which detaches the cleanup listener.
                    indeterminateProgressAnimator.cancel()
                }
            }
        }
    }

    override fun onDestroyView() {
        // Stops the animator before the view goes away, because it targets binding.progressBar.
        setProgressAnimating(false)
        super.onDestroyView()
    }

    // The search dialog does not survive leaving the screen.
    override fun onPause() {
        super.onPause()
        dismiss()
    }

    /**
     * Removes itself on end or cancel, so each start leaves at most one listener on the shared
     * animator.
     */
    class AnimationCleanupListener : AnimatorListenerAdapter() {

        override fun onAnimationEnd(animation: Animator) {
            super.onAnimationEnd(animation)
            animation?.removeListener(this)
        }

        override fun onAnimationCancel(animation: Animator) {
            super.onAnimationCancel(animation)
            animation?.removeListener(this)
        }
    }
}
