/*
 * Hosts the image adjustment screen for one camera. It binds the view model and fills a preset
 * list and an adjustment list from the view model's LiveData. The preview is pointed at the scene
 * passed in the navigation arguments. Callback objects wrapping this fragment go to both adapters.
 * Teardown clears queued handler work, hides the fade view and closes the adjustment popup.
 */
package com.ralvalix.ce.presentation.mevo_details

import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.PopupWindow
import androidx.annotation.LayoutRes
import androidx.navigation.fragment.navArgs
import com.ralvalix.ce.common_ui.presentation.BaseFragment
import com.ralvalix.multicam.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import unnamed.AdjustmentListAdapter
import unnamed.AdjustmentCallbacksImpl
import unnamed.FragmentMevoDetailsBinding
import unnamed.MevoDetailsFragmentArgs
import unnamed.PresetListAdapter
import unnamed.PresetSelectionCallback
import unnamed.SpacingItemDecoration2
import unnamed.getDimenPx
import unnamed.observeNonNull
import unnamed.setupToolbar

class MevoDetailsFragment : BaseFragment<MevoDetailsViewModel, FragmentMevoDetailsBinding>(MevoDetailsViewModel::class) {
	
	private val args: MevoDetailsFragmentArgs by navArgs()
	
	@LayoutRes
	override val layoutId: Int = R.layout.fragment_mevo_details
	
	override val viewModel: MevoDetailsViewModel by viewModel(clazz = viewModelClass) { parametersOf(args.mevoId) }
	private lateinit var presetListAdapter: PresetListAdapter
	private lateinit var adjustmentListAdapter: AdjustmentListAdapter
	/**
	 * Created without a looper argument, so it uses the looper of the thread that builds the
	 * fragment. Everything it holds is removed in onDestroyView.
	 */
	private val handler = Handler()
	/**
	 * Left public and nullable. onDestroyView dismisses it and drops the reference.
	 */
	var adjustmentPopup: PopupWindow? = null
	
	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		binding.setViewModel(viewModel)
		setupToolbar(titleRes = R.string.image_adjustments)
		val offsetTiny = getDimenPx(R.dimen.default_offset_tiny)
		// A single decoration instance is added to both lists, so both get the same tiny spacing
		// on each axis.
		val itemDecoration = SpacingItemDecoration2(offsetTiny, offsetTiny)
		presetListAdapter = PresetListAdapter(
			PresetSelectionCallback(
				this
			)
		)
		binding.presetListView.apply {
			adapter = presetListAdapter
			addItemDecoration(itemDecoration)
		}
		adjustmentListAdapter = AdjustmentListAdapter(
			AdjustmentCallbacksImpl(
				this
			)
		)
		binding.adjustmentListView.apply {
			adapter = adjustmentListAdapter
			addItemDecoration(itemDecoration)
		}
		binding.previewView.sceneId = args.sceneId
		viewModel.apply {
			// Observing with viewLifecycleOwner stops delivery when the view is destroyed, so the
			// adapters are not fed after teardown.
			presets.observeNonNull(viewLifecycleOwner) {
				presetListAdapter setItems it
			}
			adjustments.observeNonNull(viewLifecycleOwner) {
				adjustmentListAdapter setItems it
			}
		}
	}

	override fun onDestroyView() {
		super.onDestroyView()
		// Passing null removes every queued callback and message from this handler, so no delayed
		// work runs against the destroyed view.
		handler.removeCallbacksAndMessages(null)
		binding.adjustmentValuePopupFade.apply {
			visibility = View.INVISIBLE
		}
		adjustmentPopup?.dismiss()
		adjustmentPopup = null
	}
	
}
