/*
 * Lists the capture qualities for one capture type, which comes from the navigation arguments.
 * onViewCreated binds the view model, sets the toolbar title and builds a fresh QualityListAdapter
 * whose selection handler is bound to this fragment. Each list that the view model's qualities
 * LiveData emits replaces the adapter's items. onDestroyView detaches the adapter from the list
 * again.
 */
package com.ralvalix.ce.golive.presentation.quality

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.NavArgsLazy
import com.ralvalix.ce.common_ui.presentation.BaseFragment
import com.ralvalix.multicam.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import unnamed.CaptureQualityFragmentArgs
import unnamed.CaptureQualityBinding
import unnamed.ListDividerDecoration
import unnamed.QualityListAdapter
import unnamed.QualitySelectionHandler
import unnamed.observeNonNull
import unnamed.setupToolbar

class CaptureQualityFragment : BaseFragment<CaptureQualityViewModel, CaptureQualityBinding>(CaptureQualityViewModel::class) {

    private val navArgs by NavArgsLazy(CaptureQualityFragmentArgs::class,
        FragmentArgumentsProvider(
            this
        )
    )

    /**
     * Recreated in every onViewCreated; reading it before the first view exists throws
     * UninitializedPropertyAccessException.
     */
    lateinit var adapter: QualityListAdapter

    override val viewModel: com.ralvalix.ce.golive.presentation.quality.CaptureQualityViewModel
        by viewModel(clazz = viewModelClass) {
            // navArgs.type becomes the view model's captureType.
            parametersOf(navArgs.type)
        }

    override val layoutId = R.layout.fragment_quality

    override fun onDestroyView() {
        // The adapter field outlives the view, so the list's link to the adapter is cleared when
        // the view goes away.
        binding.listView.adapter =
            null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.viewModel = viewModel

        setupToolbar(titleRes = R.string.quality)

        adapter =
            QualityListAdapter(
                QualitySelectionHandler(this)
            )
        val context = requireContext()
        val divider = ListDividerDecoration(context,
            drawableRes = R.drawable.shape_divider_with_padding_dark
        )
        binding.listView.addItemDecoration(divider)
        binding.listView.adapter = adapter

        viewModel.qualities.observeNonNull(viewLifecycleOwner) {
            adapter.setItems(it)

        }
    }

    class FragmentArgumentsProvider(private val fragment: Fragment) :
        Function0<Bundle> {
        /**
         * Throws IllegalStateException naming the fragment when its arguments are missing.
         */
        override operator fun invoke(): Bundle = checkNotNull(fragment.arguments) { "Fragment $fragment has null arguments" }
    }

}
