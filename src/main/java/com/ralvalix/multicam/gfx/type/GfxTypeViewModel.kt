/*
 * Declares no members; dispatch, used by GfxTypeFragment, comes from BaseViewModel.
 */
package com.ralvalix.multicam.gfx.type

import com.ralvalix.ce.common_ui.presentation.BaseViewModel

class GfxTypeViewModel : BaseViewModel()
