/*
 * Shows the scenes in a RecyclerView and lets the user act on each one through a popup menu. The
 * SceneListAdapter is built once in onCreate and attached to each new view in onViewCreated, where
 * it is fed by the view model's sceneList LiveData. Tapping an item opens a popup whose action
 * buttons depend on whether the scene is idle, and selecting a scene asks the view model's mixer
 * holder to switch to it. The open popup is tracked in openPopup and closed when its mevo stops
 * being CONNECTED in sceneListFlow, or when the view is destroyed. The layout manager switches
 * between a horizontal row in landscape and a two-column grid otherwise.
 */
package com.ralvalix.ce.ui.production.scenes

import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralvalix.ce.common_ui.presentation.BaseFragment
import com.ralvalix.multicam.R
import io.reactivex.rxkotlin.addTo
import kotlinx.coroutines.flow.collect
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.ConnectionState
import unnamed.PopupSceneSettingsBinding
import unnamed.SceneActionClickListener
import unnamed.SceneItem
import unnamed.SceneListAdapter
import unnamed.SceneListItem
import unnamed.ScenesListFragmentBinding
import unnamed.SpacingItemDecoration
import unnamed.getDimen
import unnamed.isLandscape
import unnamed.observeNonNull
import unnamed.onIo
import unnamed.onIoToMain
import unnamed.subscribeSafe
import unnamed.visibleOrGone

class ScenesListFragment : BaseFragment<ScenesListViewModel, ScenesListFragmentBinding>(ScenesListViewModel::class) {

    override val layoutId = R.layout.fragment_scenes_list
    override val viewModel: ScenesListViewModel by viewModel<ScenesListViewModel>()
    /**
     * Created in onCreate, so it survives view recreation. It must exist before onViewCreated or
     * updateLayoutManager reads it.
     */
    private lateinit var sceneAdapter: SceneListAdapter

    /**
     * Serial number of the item whose popup is showing, paired with its window; null when no popup
     * is tracked.
     */
    private var openPopup: Pair<String, PopupWindow>? = null

    /**
     * Rebuilds the layout manager so a rotation switches between the horizontal row and the grid.
     */
    override fun onConfigurationUpdated(config: Configuration) {
        super.onConfigurationUpdated(config)
        updateLayoutManager(config)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        sceneAdapter = SceneListAdapter(object : SceneListAdapter.SceneListCallbacks {
            override val dismissListener: () -> Unit = {}

            // Inflates a fresh popup for each tap. When the scene is not IDLE, the details,
            // settings and crop entries and their dividers are hidden, leaving only remove. Each
            // button gets its own listener index together with the fragment and the item.
            override val itemClickListener: Function2<SceneItem, View, Unit> = { item, anchor ->
                val binding = PopupSceneSettingsBinding.inflate(layoutInflater)

                val stopped = item.state == SceneListItem.SceneState.IDLE

                //details
                binding.showDetails.visibleOrGone(stopped)
                binding.showDetailsDividerView.root.visibleOrGone(stopped)
                binding.showDetails.setOnClickListener(SceneActionClickListener(0, this@ScenesListFragment, item))

                //settings
                binding.mevoSettings.visibleOrGone(stopped)
                binding.mevoSettingsDividerView.root.visibleOrGone(stopped)
                binding.mevoSettings.setOnClickListener(SceneActionClickListener(1, this@ScenesListFragment, item))

                //remove
                binding.removeScene.setOnClickListener(SceneActionClickListener(2, this@ScenesListFragment, item))

                //crop
                binding.mevoCropDividerView.root.visibleOrGone(stopped)
                binding.mevoCrop.visibleOrGone(stopped)
                binding.mevoCrop.setOnClickListener(SceneActionClickListener(3, this@ScenesListFragment, item))

                // measure the popup content so the window can be sized to it
                val root = binding.root
                root.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                val popup = PopupWindow(root, root.measuredWidth, root.measuredHeight)
                popup.setBackgroundDrawable(null)
                popup.isOutsideTouchable = true
                popup.elevation = getDimen(R.dimen.popup_elevation)
                popup.showAsDropDown(anchor)
                this@ScenesListFragment.openPopup = item.mevoSerialNumber to popup
            }

            // The subscription is added to the view model's compositeDisposable, so a pending
            // switch is tied to the view model's lifetime rather than to this view's.
            override val sceneSelectListener: Function1<SceneItem, Unit> = {
                viewModel.switchSceneUseCase.switchScene(it.id)
                    .onIo()
                    .onIoToMain()
                    .subscribeSafe()
                    .addTo(viewModel.compositeDisposable)
            }
        })
    }

    /**
     * Does nothing if no popup is tracked, so it can be called repeatedly.
     */
    fun dismissPopup() {
        openPopup?.second?.dismiss()
        openPopup = null
    }

    /**
     * The adapter is detached before the view is torn down because it outlives the view in this
     * fragment.
     */
    override fun onDestroyView() {
        binding.recyclerView.adapter = null
        super.onDestroyView()
        dismissPopup()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.viewModel = viewModel

        // With the item animator removed, list updates are drawn without change animations. The
        // decoration goes onto the newly created RecyclerView each time the view is rebuilt.
        binding.recyclerView.apply {
            itemAnimator = null
            addItemDecoration(
                SpacingItemDecoration(
                    resources.getDimensionPixelSize(
                        R.dimen.default_offset_small
                    )
                )
            )
            adapter = sceneAdapter
        }
        // Runs after the adapter is attached, since it also sets the adapter's wrapContent.
        updateLayoutManager(resources.configuration)

        viewModel.sceneList.observeNonNull(viewLifecycleOwner) {
            sceneAdapter.submitList(it)
        }
        // Collects only while the view is started. If the popup's serial number matches no mevoId,
        // input is null and its state is not CONNECTED, so the popup is dismissed as well.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.sceneListFlow.collect { inputs ->
                openPopup?.let { (mevoName, _) ->
                    // close the popup once its mevo is gone or no longer connected
                    val input = inputs.firstOrNull { it.mevoId == mevoName }
                    if (input?.state != ConnectionState.CONNECTED) {
                        dismissPopup()
                    }
                }
            }

        }
    }

    /**
     * Reads binding, so it is valid only while the view exists. Landscape sets wrapContent to true
     * with a horizontal LinearLayoutManager; portrait uses a two-span grid.
     */
    fun updateLayoutManager(newConfig: Configuration) {
        binding.recyclerView.let {
            sceneAdapter.wrapContent = newConfig.isLandscape()
            it.layoutManager = if (newConfig.isLandscape()) {
                LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
            } else {
                GridLayoutManager(requireContext(), 2)
            }
        }
    }

    companion object {
        const val ZERO_VALUE = 0
    }
}
