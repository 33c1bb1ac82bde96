/*
 * Connects a StreamViewModel's viewState LiveData to the go-live stream screen and sends its
 * button clicks back to the view model. setViewModel, LiveData changes and invalidateAll each set
 * a bit in mDirtyFlags and request a rebind. executeBindings then takes and clears those bits,
 * reads the current view state and updates the auto-record switch, destination list, empty-state
 * texts, button visibility, platform name and quality. Click listeners built in init carry numeric
 * source ids, which onClick maps to view model actions. After construction, each update to the
 * flags happens under the object's lock.
 */
package unnamed

import android.util.SparseIntArray
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.constraintlayout.widget.Guideline
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.switchmaterial.SwitchMaterial
import com.ralvalix.ce.common_ui.domain.model.golive.GoLivePlatform
import com.ralvalix.ce.common_ui.presentation.widget.GoLiveButton
import com.ralvalix.ce.golive.presentation.stream.StreamViewModel
import com.ralvalix.multicam.R

/**
 * The literal 1 passed to the base is the count of observed local fields; only field 0, the
 * viewState LiveData, is registered in executeBindings.
 */
open class GoLiveStreamBinding private constructor(
	mc: DataBindingComponent?,
	rootView: View,
	bindings: Array<out Any?>
) : StreamBindingBase(
	mc, rootView, 1, bindings[11] as SwitchMaterial, bindings[16] as TextView, bindings[6] as RecyclerView,
	bindings[17] as View, bindings[10] as TextView, bindings[7] as Group, bindings[9] as TextView,
	bindings[8] as TextView, bindings[15] as Guideline, bindings[18] as View, bindings[12] as GoLiveButton,
	bindings[5] as TextView, bindings[4] as TextView, bindings[3] as TextView, bindings[1] as TextView,
	bindings[14] as Guideline, bindings[2] as RecyclerView, bindings[13] as MaterialToolbar
), OnClickListener.OnClickCallback {

	/**
	 * mapBindings fills a 19-slot array from the root view and uses viewsWithIds to place the
	 * id-only views in slots 13 to 18.
	 */
	constructor(mc: DataBindingComponent?, rootView: View) :
		this(mc, rootView, ViewDataBinding.mapBindings(mc, rootView, 19, null, viewsWithIds))

	/**
	 * Bit 0x1 marks a viewState change, 0x2 a new view model and 0x4 a full invalidation; init
	 * replaces the -1 start value through invalidateAll.
	 */
	var mDirtyFlags: Long = -1
	val rootLayout: LinearLayout
	val emptyPlatformClickListener: View.OnClickListener
	val captureQualityClickListener: View.OnClickListener
	val addDestinationClickListener: View.OnClickListener
	val logoutClickListener: View.OnClickListener

	init {
		this.liveEventsSwitch.setTag(null)
		this.platformsList.setTag(null)
		this.emptyPlatformButton.setTag(null)
		this.emptyPlatformView.setTag(null)
		this.emptyPlatformMessage.setTag(null)
		this.emptyPlatformTitle.setTag(null)
		this.goLiveButton.setTag(null)
		this.rootLayout = bindings[0] as LinearLayout
		this.rootLayout.setTag(null)
		this.addDestinationButton.setTag(null)
		this.logoutButton.setTag(null)
		this.platformNameView.setTag(null)
		this.captureQualityView.setTag(null)
		this.goLivePlatformList.setTag(null)
		// Storing the binding on the root view under R.id.dataBinding lets it be looked up from
		// that view.
		rootView.setTag(R.id.dataBinding, this)
		// the numbers are the source ids handled in onBindingClick
		emptyPlatformClickListener = OnClickListener(this, 4)
		captureQualityClickListener = OnClickListener(this, 1)
		addDestinationClickListener = OnClickListener(this, 3)
		logoutClickListener = OnClickListener(this, 2)

		// Sets the flags to 0x4 and requests the first pass, which both fills the views and
		// attaches the click listeners.
		invalidateAll()
	}

	public override fun executeBindings() {
		var dirtyFlagsLocal: Long
		// The flags are copied and cleared under the lock, so a change arriving during this pass
		// sets new bits for the next pass instead of being lost.
		synchronized(this) {
			dirtyFlagsLocal = mDirtyFlags
			mDirtyFlags = 0
		}

		val firstViewModel = viewModel
		// Any of the three bits forces a refresh of the state-driven views: a LiveData update
		// gives 0x1, and 0x1 and 0x7 is nonzero.
		val viewStateFlags = dirtyFlagsLocal and 0x7L
		var viewModelViewStateValueDestinations: List<DestinationListItem>? = null
		var viewModelViewStateGoLivePlatform: GoLivePlatform? = null
		var viewModelViewStateValueQuality: VideoPreset? = null
		var viewModelViewStateLogoutVisible = false
		var viewModelViewStateEmptyVisible = false
		var viewModelViewStateIsEditable = false
		var viewModelViewStateAddDestinationVisible = false
		var viewModelViewStateSwitchVisible = false
		var viewModelViewStateSwitchChecked = false
		var viewModelViewStateGoLiveEnabled = false
		var viewModelViewStateValueShowFooter = false

		if (viewStateFlags != 0x0L) {
			val viewModelViewState = firstViewModel?.viewState
			// Observation is re-registered on the current viewState as local field 0, so a new
			// view model swaps the observed source; later changes arrive through onFieldChange.
			updateLiveDataRegistration(0, viewModelViewState)

			val viewModelViewStateValue = viewModelViewState?.value
			if (viewModelViewStateValue != null) {
				viewModelViewStateValueDestinations = viewModelViewStateValue.destinations
				viewModelViewStateGoLivePlatform = viewModelViewStateValue.platform
				// For example, RTMP with no destinations hides logout and shows the empty view.
				// YOUTUBE without authorization shows logout and the empty view but hides add
				// destination. An authorized TWITCH platform hides both the empty view and add
				// destination.
				viewModelViewStateLogoutVisible = viewModelViewStateGoLivePlatform != GoLivePlatform.RTMP
				viewModelViewStateEmptyVisible = if (viewModelViewStateGoLivePlatform == GoLivePlatform.RTMP)
					viewModelViewStateValue.destinations.isEmpty()
				else
					!viewModelViewStateValue.isPlatformAuthorized()
				viewModelViewStateIsEditable = viewModelViewStateValue.destinationLoading
				viewModelViewStateAddDestinationVisible = viewModelViewStateValue.platform == GoLivePlatform.RTMP ||
						(viewModelViewStateValue.platform == GoLivePlatform.YOUTUBE && viewModelViewStateValue.isPlatformAuthorized()) ||
						(viewModelViewStateValue.platform == GoLivePlatform.VIMEO && viewModelViewStateValue.isPlatformAuthorized())
				viewModelViewStateSwitchVisible = viewModelViewStateValue.showAutoRecordOption
				viewModelViewStateSwitchChecked = viewModelViewStateValue.autoRecord
				viewModelViewStateGoLiveEnabled = viewModelViewStateValue.goLiveButtonEnabled
				viewModelViewStateValueShowFooter = viewModelViewStateValue.destinationError
				viewModelViewStateValueQuality = viewModelViewStateValue.quality
			}
		}

		if (viewStateFlags != 0x0L) {
			androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.liveEventsSwitch, viewModelViewStateSwitchChecked)
			this.liveEventsSwitch.bindVisibleOrGone(viewModelViewStateSwitchVisible)

			// Requires viewState to hold a value here; when the value is null the locals stay null
			// and this assertion throws.
			val destinations = viewModelViewStateValueDestinations!!
			(platformsList.adapter as? NetworkStateAdapter<DestinationListItem>)?.let {
				it.setNetworkState(DestinationListConfig(viewModelViewStateIsEditable, viewModelViewStateValueShowFooter))
				it.setItems(destinations)
			}

			val platform = viewModelViewStateGoLivePlatform!!
			val buttonText = if (platform == GoLivePlatform.RTMP)
				this.emptyPlatformButton.context.getString(R.string.add)
			else
				this.emptyPlatformButton.context.getString(R.string.log_in)
			// Text is reassigned only when it differs, so repeated passes for the same platform
			// leave these views untouched.
			if (this.emptyPlatformButton.text != buttonText) {
				this.emptyPlatformButton.text = buttonText
			}

			this.emptyPlatformView.bindVisibleOrGone(viewModelViewStateEmptyVisible)

			// A non-RTMP platform's display name is inserted into the login prompt.
			val message = if (platform == GoLivePlatform.RTMP) {
				this.emptyPlatformMessage.context.getString(R.string.add_rtmp_destination_to_stream_to_platform)
			} else {
				val platformName = this.emptyPlatformMessage.context.getString(platform.toStringRes())
				this.emptyPlatformMessage.context.getString(R.string.please_log_in_to_platform, platformName)
			}
			if (this.emptyPlatformMessage.text != message) {
				this.emptyPlatformMessage.text = message
			}

			val title = if (platform == GoLivePlatform.RTMP)
				this.emptyPlatformTitle.context.getString(R.string.no_rtmp_destinations_found)
			else
				this.emptyPlatformTitle.context.getString(R.string.log_in_required)
			if (this.emptyPlatformTitle.text != title) {
				this.emptyPlatformTitle.text = title
			}

			this.goLiveButton.isEnabled = viewModelViewStateGoLiveEnabled
			this.addDestinationButton.bindVisibleOrGone(viewModelViewStateAddDestinationVisible)
			this.logoutButton.bindVisibleOrGone(viewModelViewStateLogoutVisible)

			this.platformNameView.setText(platform.toStringRes())
			this.captureQualityView.setText(viewModelViewStateValueQuality!!.toStringRes())

			(goLivePlatformList.adapter as? RtmpPlatformAdapter)?.selectById(platform.ordinal)
		}

		// The listeners are fixed objects, so they are attached only on a full invalidation and
		// not on every state change.
		if ((dirtyFlagsLocal and 0x4L) != 0x0L) {
			this.emptyPlatformButton.setOnClickListener(emptyPlatformClickListener)
			this.addDestinationButton.setOnClickListener(addDestinationClickListener)
			this.logoutButton.setOnClickListener(logoutClickListener)
			this.captureQualityView.setOnClickListener(captureQualityClickListener)
		}
	}

	override fun invalidateAll() {
		synchronized(this) {
			mDirtyFlags = 0x4L
		}
		requestRebind()
	}


	/**
	 * Returns true for any nonzero flags, including the -1 initial value.
	 */
	override fun hasPendingBindings(): Boolean {
		synchronized(this) {
			if (mDirtyFlags != 0L) {
				return true
			}
		}
		return false
	}

	/**
	 * Only variable id 20 is accepted and is routed to setViewModel; every other id returns false.
	 */
	override fun setVariable(variableId: Int, variable: Any?): Boolean  {
		return if (20 == variableId) {
			setViewModel(variable as StreamViewModel?)
			true
		} else {
			false
		}
	}

	override fun setViewModel(viewModel: StreamViewModel?) {
		this.mViewModel = viewModel
		synchronized(this) {
			// OR-ing keeps any bits still pending from earlier changes.
			mDirtyFlags = mDirtyFlags or 0x2L
		}
		notifyPropertyChanged(20)
		requestRebind()
	}

	/**
	 * Local field 0 is the viewState LiveData registered in executeBindings; no other field ids
	 * are observed.
	 */
	public override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
		return when (localFieldId) {
			0 -> onChangeViewModelViewState(`object` as LiveData<*>?, fieldId)
			else -> false
		}
	}

	private fun onChangeViewModelViewState(viewModelViewState: LiveData<*>?, fieldId: Int): Boolean {
		when (fieldId) {
			// Only BR._all marks the state dirty and reports the change as handled.
			com.ralvalix.multicam.BR._all -> {
				synchronized(this) {
					this.mDirtyFlags = this.mDirtyFlags or 0x1L
				}
				return true
			}
			else -> return false
		}
	}

	/**
	 * Source ids match the listeners made in init: 1 for capture quality, 2 for logout, 3 for add
	 * destination and 4 for the empty-state button. A null view model makes each case a no-op.
	 */
	override fun onClick(sourceId: Int, callbackArg: View?) {
		when (sourceId) {
			1 -> viewModel?.dispatch(ProductionAction.ProductionCommand.StopStream)

			// Logs out of the platform currently shown and removes it from checkedPlatforms.
			2 -> viewModel?.let {
				val selectedPlatform = it.viewState.valueOrThrow().platform
				it.logoutPlatform(selectedPlatform)
				it.checkedPlatforms.remove(selectedPlatform)
			}

			3 -> viewModel?.createDestination()

			// RTMP creates a destination directly. Other platforms emit Login when
			// internetConnected is true, and otherwise an Error event.
			4 -> viewModel?.let {
				val selectedPlatform = it.viewState.valueOrThrow().platform
				if (selectedPlatform  == GoLivePlatform.RTMP) {
					it.createDestination()
				} else {
					val isConnected: Boolean = it.internetConnected.valueOrThrow()

					if (isConnected) {
						it.events.castAndSetEvent(GoLivePlatformEvent.Login(selectedPlatform))
					} else {
						it.events.castAndSetEvent(GoLivePlatformEvent.Error(
							selectedPlatform,
							when (selectedPlatform) {
								GoLivePlatform.YOUTUBE -> SealedStateTypes.Remote.NoInternet
								GoLivePlatform.VIMEO -> SealedStateTypes.Remote.NoInternet
								GoLivePlatform.TWITCH -> SealedStateTypes.Remote.NoInternet
								GoLivePlatform.FACEBOOK -> SealedStateTypes.Remote.NoInternet
								GoLivePlatform.RTMP -> SealedStateTypes.Remote.NoInternet
								else -> throw IllegalArgumentException("Unsupported platform.")
							}
						))
					}

				}
			}
		}
	}

	companion object {

		/**
		 * Maps these view ids to slots 13 to 18 of the array that mapBindings fills; the
		 * constructor casts these slots to the toolbar, guidelines, label, background and divider.
		 */
		val viewsWithIds = SparseIntArray()

		init {
			viewsWithIds.put(R.id.toolbar, 13)
			viewsWithIds.put(R.id.startPadding, 14)
			viewsWithIds.put(R.id.endPadding, 15)
			viewsWithIds.put(R.id.destinationLabel, 16)
			viewsWithIds.put(R.id.emptyStateBg, 17)
			viewsWithIds.put(R.id.goLiveBtnDivider, 18)
		}
	}

}
