/*
 * Data-binding glue for the YouTube destination form. It ties the view model's state and
 * description LiveData to the privacy subtitle and the description input, and descriptionWatcher
 * pushes user edits back into description. Clicks on the privacy and save views go to onItemClick.
 * Pending changes are kept as bits in dirtyFlags under the object lock: setViewModel,
 * invalidateAll and onFieldChange set bits, and executeBindings takes and clears them at once,
 * then updates only what those bits cover. Saving creates a new destination when the state has no
 * id and otherwise replaces the stored one, then dispatches ConfirmAction.
 */
package unnamed

import android.util.SparseIntArray
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.ralvalix.ce.common_ui.domain.model.golive.GoLivePlatform
import com.ralvalix.ce.common_ui.presentation.widget.TwoLineItemView
import com.ralvalix.ce.golive.presentation.youtube.YoutubeDestinationViewModel
import com.ralvalix.multicam.R
import io.reactivex.rxkotlin.addTo

/**
 * Views come from the array that mapBindings fills. Slots 4 to 10 are placed by viewsWithIds,
 * while slots 0 to 3 hold the root, the description input and two further views. The cast indices
 * here must match those slots.
 */
open class YoutubeDestinationFragmentBinding private constructor(component: DataBindingComponent?, rootView: View, bindings: Array<Any?>) : YoutubeDestinationFragmentBindingBase(
    component, rootView, 2,
    bindings[6] as Guideline, bindings[7] as View, bindings[8] as TextInputLayout, bindings[10] as View, bindings[9] as TextView, bindings[3] as TwoLineItemView,
    bindings[1] as TextView, bindings[5] as Guideline, bindings[4] as MaterialToolbar
) {

    companion object {
        @JvmField
        val viewsWithIds = SparseIntArray()

        init {
            viewsWithIds.put(R.id.toolbar, 4)
            viewsWithIds.put(R.id.startGuide, 5)
            viewsWithIds.put(R.id.endGuide, 6)
            viewsWithIds.put(R.id.eventTitleBgView, 7)
            viewsWithIds.put(R.id.eventTitleView, 8)
            viewsWithIds.put(R.id.privacySettingsTextView, 9)
            viewsWithIds.put(R.id.privacySettingsBgView, 10)
        }
    }

    /**
     * Reverse path of the two-way binding: on each text change it copies the input's text into
     * viewModel.description. It does nothing while the view model or that LiveData is null.
     */
    var descriptionWatcher: androidx.databinding.InverseBindingListener = object : androidx.databinding.InverseBindingListener {
        override fun onChange() {
            val text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(descriptionInput)
            val viewModel = this@YoutubeDestinationFragmentBinding.viewModel
            if (viewModel != null) {
                val descriptionData = viewModel.description
                if (descriptionData != null) {
                    descriptionData.setValue(text)
                }
            }
        }
    }

    // Bit 0: state changed, bit 1: description changed, bit 2: view model set, bit 3: full rebind.
    var dirtyFlags: Long = -1L
    val rootLayout: ConstraintLayout
    val descriptionInput: TextInputEditText
    val firstClickListener: View.OnClickListener
    val secondClickListener: View.OnClickListener

    /**
     * Clears the tags on the bound views and tags the root with this binding.
     */
    init {
        rootLayout = bindings[0] as ConstraintLayout
        rootLayout.setTag(null)
        descriptionInput = bindings[2] as TextInputEditText
        descriptionInput.setTag(null)
        privacySettingsValueView.setTag(null)
        saveTextView.setTag(null)
        rootView.setTag(R.id.dataBinding, this)
        // Click ids: 2 is wired to privacySettingsValueView and sends the status event; 1 is wired
        // to saveTextView and saves.
        firstClickListener = View.OnClickListener { onItemClick(2, it) }
        secondClickListener = View.OnClickListener { onItemClick(1, it) }
        // Replaces the initial -1 with only the full-rebind bit and schedules the first
        // executeBindings.
        invalidateAll()
    }

    /**
     * Entry point for an inflated view: mapBindings walks rootView and fills an 11-slot array,
     * which the primary constructor reads.
     */
    constructor(component: DataBindingComponent?, rootView: View) : this(
        component, rootView, ViewDataBinding.mapBindings(component, rootView, 11, null, viewsWithIds)
    )

    /**
     * Handles click ids 1 and 2. Any other id, or a click while viewModel is null, does nothing.
     */
    fun onItemClick(adapterPosition: Int, view: View) {
        when (adapterPosition) {
            1 -> {
                val viewModel = this.viewModel
                if (viewModel != null) {
                    // A blank description falls back to the live_from_mevo string. For example, "
                    // " trims to an empty string and becomes that default.
                    var descriptionText = viewModel.description.valueOrThrow().trim()
                    if (descriptionText.length == 0) {
                        descriptionText = viewModel.context.resources.getString(R.string.live_from_mevo)
                    }
                    // The saved destination takes its title from the description field and
                    // everything else from the current state.
                    val prepared = viewModel.state.valueOrThrow().copy(title = descriptionText)
                    // An empty id means the destination has never been stored, so it is created;
                    // otherwise the stored one is updated.
                    if (prepared.id.length == 0) {
                        val createUseCase = viewModel.createYoutubeDestinationUseCase
                        val nextId = createUseCase.youtubeDestinationRepository.getLocal()
                        // The repository's local value is passed with the prepared destination
                        // into PendingRecordingMapper, and that result goes into
                        // YoutubeDestinationIdMapper. ConfirmAction fires only if the whole chain
                        // completes, and the subscription is disposed with the view model's
                        // compositeDisposable.
                        val destinationSingle = nextId.flatMap(PendingRecordingMapper(createUseCase, prepared))
                        destinationSingle.flatMapCompletable(YoutubeDestinationIdMapper(viewModel))
                            .onIoToMain()
                            // Back on the main thread: the navigation event is a LiveData.
                            .doOnComplete { viewModel.dispatch(ConfirmAction) }
                            .subscribeSafe()
                            .addTo(viewModel.compositeDisposable)
                    } else {
                        // Runs three steps in order: replace the stored destination, add it to the
                        // go-live settings, then select it as the YouTube destination. The andThen
                        // arguments are built immediately but subscribed one after another, so
                        // each step starts only after the previous one completes.
                        val updateUseCase = viewModel.updateYoutubeDestinationUseCase
                        updateUseCase.youtubeDestinationRepository.replaceDestination(prepared).andThen(
                            updateUseCase.goLiveSettingsRepository.addDestination(
                                prepared
                            )
                        ).andThen(
                            viewModel.destinationSelectionUseCase.selectDestination(
                                prepared.id, GoLivePlatform.YOUTUBE, false
                            )
                        ).onIoToMain()
                            // Back on the main thread: the navigation event is a LiveData.
                            .doOnComplete { viewModel.dispatch(ConfirmAction) }
                            .subscribeSafe()
                            .addTo(viewModel.compositeDisposable)
                    }
                }
            }
            // Sends the current state's status through the view model's events.
            2 -> {
                val viewModel = this.viewModel
                if (viewModel != null) {
                    viewModel.events.castAndSetEvent(viewModel.state.valueOrThrow().status)
                }
            }
            else -> {}
        }
    }

    override fun executeBindings() {
        // Takes and clears the pending bits under the lock, so bits set while this pass runs are
        // kept for the next one.
        val flags = synchronized(this) {
            val pending = dirtyFlags
            dirtyFlags = 0L
            pending
        }
        val viewModel = this.viewModel
        var visibilityText: String? = null
        var descriptionText: String? = null
        // 0xf covers any of the four bits. 0xd (bits 0, 2, 3) recomputes state and 0xe (bits 1, 2,
        // 3) recomputes description. For example, flags 2 reads only description, while flags 4 or
        // 8 reads both.
        if ((flags and 0xfL) != 0L) {
            if ((flags and 0xdL) != 0L) {
                val stateData = viewModel?.state
                // Registers state as local field 0, which onFieldChange maps to bit 0.
                updateLiveDataRegistration(0, stateData)
                val destination = stateData?.value
                val visibility = destination?.status
                // The subtitle text is the status's toString, or null if the view model, state or
                // status is null.
                visibilityText = visibility?.toString()
            }
            if ((flags and 0xeL) != 0L) {
                val descriptionData = viewModel?.description
                // Registers description as local field 1, which onFieldChange maps to bit 1.
                updateLiveDataRegistration(1, descriptionData)
                descriptionText = descriptionData?.value
            }
        }
        if ((flags and 0xeL) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(descriptionInput, descriptionText)
        }
        // The watcher and click listeners are attached only on a full rebind, which is bit 3 as
        // set by invalidateAll.
        if ((flags and 8L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(descriptionInput, null, null, null, descriptionWatcher)
            privacySettingsValueView.setOnClickListener(firstClickListener)
            saveTextView.setOnClickListener(secondClickListener)
        }
        if ((flags and 0xdL) != 0L) {
            // A null status shows as an empty subtitle.
            privacySettingsValueView.setSubtitle(visibilityText.orEmpty())
        }
    }

    /**
     * Returns true while any bit is unprocessed, including the 8 that invalidateAll leaves before
     * the first executeBindings.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true
            }
            return false
        }
    }

    /**
     * Assigns bit 3 rather than OR-ing it in. Since every check in executeBindings includes bit 3,
     * that bit alone refreshes everything.
     */
    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 8L
        }
        requestRebind()
    }

    /**
     * Local field 0 is state and sets bit 0; local field 1 is description and sets bit 1. Only
     * fieldId 0 sets a bit, and any other local field returns false.
     */
    override fun onFieldChange(localFieldId: Int, changedObject: Any?, fieldId: Int): Boolean {
        var changed = false
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                return false
            }
            if (fieldId == 0) {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 2L
                    changed = true
                }
            }
            return changed
        }
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 1L
                changed = true
            }
        }
        return changed
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        val handled: Boolean
        // 20 is the same id that setViewModel notifies, and it is the only variable accepted; any
        // other id returns false.
        if (20 == variableId) {
            setViewModel(variable as YoutubeDestinationViewModel?)
            handled = true
        } else {
            handled = false
        }
        return handled
    }

    /**
     * Sets bit 2, so the next executeBindings registers both LiveData on the new view model and
     * refreshes the input and the subtitle.
     */
    override fun setViewModel(viewModel: YoutubeDestinationViewModel?) {
        this.viewModel = viewModel
        synchronized(this) {
            dirtyFlags = dirtyFlags or 4L
        }
        notifyPropertyChanged(20)
        requestRebind()
    }
}
