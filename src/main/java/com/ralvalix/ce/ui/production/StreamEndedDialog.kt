package com.ralvalix.ce.ui.production

import androidx.databinding.ViewDataBinding
import com.ralvalix.ce.common_ui.presentation.BaseViewModel
import com.ralvalix.ce.common_ui.presentation.dialog.BaseDialogFragment
import com.ralvalix.multicam.R

/**
 * Tells that the live stream has ended (navigation action openStreamEndedDialog); it closes only
 * through its button, never by back press or an outside tap (see BaseDialogFragment).
 */
class StreamEndedDialog : BaseDialogFragment<BaseViewModel, ViewDataBinding>(BaseViewModel::class) {

    override val titleResId = R.string.stream_has_stopped

    override val confirmButtonResId = R.string.ok
}
