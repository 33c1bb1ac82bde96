/*
 * Empty view model for the About screen; all of its behavior comes from BaseViewModel.
 */
package com.ralvalix.multicam.settings.presentation.about

import com.ralvalix.ce.common_ui.presentation.BaseViewModel

class AboutViewModel : BaseViewModel()
