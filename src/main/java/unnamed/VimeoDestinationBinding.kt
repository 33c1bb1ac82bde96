/*
 * Data binding that links a VimeoDestinationViewModel to a title input, a privacy item and two
 * click handlers. LiveData observers, setViewModel and invalidateAll set bits in dirtyFlags.
 * executeBindings takes and clears those bits under the same lock and updates only the affected
 * views. Typed text flows back into destinationName through titleWatcher. Clicks reach onItemClick
 * with position id 1 (save) or 2 (privacy).
 */
package unnamed

import android.util.SparseIntArray
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.ralvalix.ce.common_ui.domain.model.golive.GoLivePlatform
import com.ralvalix.ce.common_ui.presentation.widget.TwoLineItemView
import com.ralvalix.ce.golive.presentation.vimeo.VimeoDestinationViewModel
import com.ralvalix.multicam.R
import io.reactivex.rxkotlin.addTo

/**
 * Takes the 11-slot array from mapBindings. Slots 0 to 3 are tagged views whose tags init clears,
 * and slots 4 to 10 are the id-mapped views from sViewsWithIds. The 2 is the number of observed
 * local fields, which matches ids 0 and 1 in onFieldChange.
 */
open class VimeoDestinationBinding private constructor(bindingComponent: DataBindingComponent?, root: View, bindings: Array<Any?>) :
        BaseVimeoDestinationBinding(bindingComponent, root, 2, bindings[6] as Guideline?, bindings[7] as View?, bindings[8] as TextInputLayout?, bindings[10] as View?, bindings[9] as TextView?, bindings[3] as TwoLineItemView, bindings[1] as TextView, bindings[5] as Guideline?, bindings[4] as MaterialToolbar?), PositionClickListener.ItemClickCallback {
    /**
     * Reverse path of the two-way title binding: on each text change it writes the input's text
     * into destinationName, and drops it when no view model is bound.
     */
    val titleWatcher: androidx.databinding.InverseBindingListener = object : androidx.databinding.InverseBindingListener {
        override fun onChange() {
            val title = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(titleInput)
            val viewModel = this@VimeoDestinationBinding.viewModel
            if (viewModel != null) {
                val description = viewModel.destinationName
                if (description != null) {
                    description.value = title
                }
            }
        }
    }
    /**
     * Pending-update bits: 1 means destinationState changed, 2 destinationName changed, 4 view
     * model replaced, 8 full rebind. It starts as -1 (all bits), but init's invalidateAll resets
     * it to 8.
     */
    var dirtyFlags : Long = -1L
    val rootLayout : ConstraintLayout
    val titleInput : TextInputEditText
    /**
     * Created once in init; the ids 2 and 1 are what onItemClick switches on.
     */
    val privacyClickListener : View.OnClickListener
    val titleClickListener : View.OnClickListener

    init {
        rootLayout = bindings[0] as ConstraintLayout
        rootLayout.setTag(null as Any?)
        titleInput = bindings[2] as TextInputEditText
        titleInput.setTag(null as Any?)
        privacyItem.setTag(null as Any?)
        titleView.setTag(null as Any?)
        root.setTag(R.id.dataBinding, this)
        privacyClickListener = PositionClickListener(this, 2)
        titleClickListener = PositionClickListener(this, 1)
        invalidateAll()
    }

    constructor(bindingComponent: DataBindingComponent?, root: View) : this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null as ViewDataBinding.IncludedLayouts?, sViewsWithIds))

    override fun executeBindings() {
        // Reads and clears the flags as one step, so bits set while the views are being updated
        // wait for the next pass and are not lost.
        val flags = synchronized(this) {
            val pending = dirtyFlags
            dirtyFlags = 0L
            pending
        }
        val viewModel = this.viewModel
        var privacy: VideoPrivacy? = null
        var description: String? = null
        // Each mask pairs a data bit with 4 and 8: 0xd is 1|4|8 and refreshes privacy, and 0xe is
        // 2|4|8 and refreshes the title. For example, flags 2 skips the privacy read and re-reads
        // only destinationName.
        if (flags and 0xfL != 0L) {
            if (flags and 0xdL != 0L) {
                val destinationState: LiveData<VideoSummary>? = viewModel?.destinationState
                // Observes whichever LiveData the current view model holds, as local field 0, so
                // its emissions reach onFieldChange with id 0; destinationName below becomes field
                // 1.
                updateLiveDataRegistration(0, destinationState)
                val destination = destinationState?.value
                privacy = destination?.privacy
            }
            if (flags and 0xeL != 0L) {
                val descriptionLiveData = viewModel?.destinationName
                updateLiveDataRegistration(1, descriptionLiveData)
                description = descriptionLiveData?.value
            }
        }
        if (flags and 0xeL != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(titleInput, description)
        }
        // The watcher and listeners are attached only on a full rebind, not on each data change.
        if (flags and 8L != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(titleInput, null, null, null, titleWatcher)
            privacyItem.setOnClickListener(privacyClickListener)
            titleView.setOnClickListener(titleClickListener)
        }
        // A null privacy, as when no view model is bound, leaves the current subtitle as it is.
        if (flags and 0xdL != 0L && privacy != null) {
            // Shows the privacy label as the item's subtitle, only when it changed
            val subtitle = privacyItem.context.getString(privacy.toStringRes())
            if (privacyItem.subtitleText != subtitle) {
                privacyItem.setSubtitle(subtitle)
            }
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return dirtyFlags != 0L
        }
    }

    /**
     * Replaces any pending bits with 8. Because 8 is in every mask, the next pass refreshes
     * everything.
     */
    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 8L
        }
        requestRebind()
    }

    /**
     * localFieldId 0 is destinationState and 1 is destinationName, as registered in
     * executeBindings. Only fieldId 0 marks the binding dirty and returns true; anything else
     * returns false.
     */
    override fun onFieldChange(localFieldId: Int, viewModel: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> {
                viewModel as LiveData<*>?
                if (fieldId != 0) {
                    return false
                }
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 1L
                }
                return true
            }
            1 -> {
                viewModel as MutableLiveData<*>?
                if (fieldId != 0) {
                    return false
                }
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 2L
                }
                return true
            }
        }
        return false
    }

    /**
     * Id 1 saves a copy of destinationState whose title is the trimmed name, or the live_from_mevo
     * string when the trimmed name is empty. Both paths select the destination for VIMEO, dispatch
     * ConfirmAction only on completion, and tie the subscription to the view model's
     * compositeDisposable.
     */
    final override fun onItemClick(viewId: Int, view: View) {
        when (viewId) {
            1 -> {
                val viewModel = this.viewModel
                if (viewModel != null) {
                    val name = viewModel.destinationName.valueOrThrow()
                    // Example: "  My show " becomes "My show", and "   " becomes empty, so the
                    // default string is used.
                    var trim = name.trim()
                    if (trim.isEmpty()) {
                        trim = viewModel.context.resources.getString(R.string.live_from_mevo)
                    }
                    val copy = viewModel.destinationState.valueOrThrow().copy(title = trim)
                    if (copy.id.isEmpty()) {
                        val createUseCase = viewModel.createVimeoDestinationUseCase
                        // A copy with no id goes through loadAll and LastValidRecordMapper. The
                        // emitted value is passed to selectDestination where the update path
                        // passes copy.id.
                        val destinationWithId = createUseCase.vimeoDestinationRepository.loadAll().flatMap(LastValidRecordMapper(createUseCase, copy))
                        destinationWithId.flatMapCompletable { viewModel.destinationSelectionUseCase.selectDestination(it, GoLivePlatform.VIMEO, false) }
                            .onIoToMain()
                            .doOnComplete { viewModel.dispatch(ConfirmAction) }
                            .subscribeSafe()
                            .addTo(viewModel.compositeDisposable)
                    } else {
                        val updateUseCase = viewModel.updateVimeoDestinationUseCase
                        // Update, add and select run strictly in sequence; if one fails, the later
                        // steps are skipped and ConfirmAction is not dispatched.
                        updateUseCase.vimeoDestinationRepository.updateDestination(copy)
                            .andThen(updateUseCase.goLiveSettingsRepository.addDestination(copy))
                            .andThen(viewModel.destinationSelectionUseCase.selectDestination(copy.id, GoLivePlatform.VIMEO, false))
                            .onIoToMain()
                            .doOnComplete { viewModel.dispatch(ConfirmAction) }
                            .subscribeSafe()
                            .addTo(viewModel.compositeDisposable)
                    }
                }
            }
            2 -> {
                val viewModel = this.viewModel
                if (viewModel != null) {
                    // Id 2 publishes the current privacy as a one-shot event; it does nothing when
                    // no view model is bound.
                    viewModel.privacyEvent.castAndSetEvent(viewModel.destinationState.valueOrThrow().privacy)
                }
            }
        }
    }

    /**
     * Bit 4 makes the next pass re-register both LiveData observers against the new view model. 20
     * is the variable id that setVariable accepts.
     */
    override fun setViewModel(viewModel: VimeoDestinationViewModel?) {
        this.viewModel = viewModel
        synchronized(this) {
            dirtyFlags = dirtyFlags or 4L
        }
        notifyPropertyChanged(20)
        requestRebind()
    }

    override fun setVariable(variableId: Int, viewModel: Any?): Boolean {
        if (20 != variableId) {
            return false
        }
        setViewModel(viewModel as VimeoDestinationViewModel?)
        return true
    }

    companion object {
        /**
         * Maps layout ids to slots 4 to 10 of the bindings array, matching the casts in the class
         * header.
         */
        val sViewsWithIds: SparseIntArray = SparseIntArray()

        init {
            sViewsWithIds.put(R.id.toolbar, 4)
            sViewsWithIds.put(R.id.startGuide, 5)
            sViewsWithIds.put(R.id.endGuide, 6)
            sViewsWithIds.put(R.id.eventTitleBgView, 7)
            sViewsWithIds.put(R.id.eventTitleView, 8)
            sViewsWithIds.put(R.id.privacySettingsTextView, 9)
            sViewsWithIds.put(R.id.privacySettingsBgView, 10)
        }
    }
}
