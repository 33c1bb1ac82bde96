/*
 * Shows the about screen for one camera. The navigation argument supplies the camera id, and Koin
 * builds the view model with that id as its constructor parameter. Once the view exists, the
 * binding reads the view model's state.
 */
package com.ralvalix.ce.presentation.mevo_about

import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.navigation.fragment.navArgs
import com.ralvalix.ce.common_ui.presentation.BaseFragment
import com.ralvalix.multicam.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import unnamed.FragmentMevoAboutBinding
import unnamed.MevoAboutFragmentArgs
import unnamed.setupToolbar

class MevoAboutFragment : BaseFragment<MevoAboutViewModel, FragmentMevoAboutBinding>(MevoAboutViewModel::class) {

    private val args: MevoAboutFragmentArgs by navArgs()

    @LayoutRes
    override val layoutId: Int = R.layout.fragment_mevo_about

    /**
     * The lambda runs when the view model is first created, so the navigation args must be
     * readable by then; the id they carry picks which camera's settings get observed.
     */
    override val viewModel: MevoAboutViewModel by viewModel(clazz = viewModelClass) { parametersOf(args.mevoId) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.setViewModel(viewModel)
        setupToolbar(titleRes = R.string.about)
    }
}
