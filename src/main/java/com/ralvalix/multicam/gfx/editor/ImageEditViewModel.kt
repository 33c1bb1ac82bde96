/*
 * Empty view model for the image edit fragment. It adds nothing to BaseViewModel.
 */
package com.ralvalix.multicam.gfx.editor

import com.ralvalix.ce.common_ui.presentation.BaseViewModel

class ImageEditViewModel : BaseViewModel() {
}
