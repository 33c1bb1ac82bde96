/*
 * Binds an RTMP destination form, with title, URL and stream key fields and save and delete
 * buttons, to an RtmpDestinationViewModel. Each source owns a dirty bit in mDirtyFlags: 0x1 stream
 * key, 0x2 uiState, 0x4 URL, 0x8 title and 0x10 view model, while 0x20 marks a full pass. Observer
 * callbacks and setters set bits under the object's lock. executeBindings takes and clears those
 * bits, then refreshes only the views whose bits were set. Text the user types flows back through
 * three inverse listeners, and button clicks reach onBindingClick, which saves or deletes through
 * the view model's use cases.
 */
package unnamed

import timber.log.Timber

import android.util.SparseIntArray
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.databinding.ViewDataBinding
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.ralvalix.ce.golive.presentation.rtmp.RtmpDestinationViewModel
import com.ralvalix.multicam.R
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import androidx.databinding.DataBindingComponent

/**
 * Views come from the array filled by mapBindings, so each index passed to the base must match
 * where that view was placed, for example 9 for the toolbar as listed in sViewsWithIds.
 */
internal open class RtmpDestinationFragmentBinding private constructor(
    component: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : DestinationBindingBase(
    component,
    root,
    4,
    bindings[8] as Button,
    bindings[11] as Guideline,
    bindings[4] as TextInputLayout,
    bindings[1] as TextView,
    bindings[10] as Guideline,
    bindings[6] as TextInputLayout,
    bindings[2] as TextInputLayout,
    bindings[9] as MaterialToolbar,
    bindings[12] as TextView
) {

    /**
     * Maps 13 views from root into the array the private constructor reads; views listed in
     * sViewsWithIds are found by id.
     */
    constructor(component: DataBindingComponent?, root: View) :
            this(component, root, ViewDataBinding.mapBindings(component, root, 13, null, sViewsWithIds))

    /**
     * Pushes the title field's text into viewModel.title whenever the user edits it; if the view
     * model or its title is null, the text is dropped.
     */
    var titleTextWatcher: androidx.databinding.InverseBindingListener =
        object : androidx.databinding.InverseBindingListener {
            override fun onChange() {
                // Inverse of title
                val titleValue = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(titleEditText)
                viewModel?.title?.let {
                    it.value = titleValue
                }
            }
        }
    /**
     * Same as the title listener, for the URL field into viewModel.rtmpUrl.
     */
    var urlTextWatcher: androidx.databinding.InverseBindingListener =
        object : androidx.databinding.InverseBindingListener {
            override fun onChange() {
                // Inverse of url
                val urlValue = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(urlEditText)
                viewModel?.rtmpUrl?.let {
                    it.value = urlValue
                }
            }
        }
    /**
     * Same as the title listener, for the stream key field into viewModel.streamKey.
     */
    var streamKeyTextWatcher: androidx.databinding.InverseBindingListener =
        object : androidx.databinding.InverseBindingListener {
            override fun onChange() {
                // Inverse of streamKey
                val streamKeyValue = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(streamKeyEditText)
                viewModel?.streamKey?.let {
                    it.value = streamKeyValue
                }
            }
        }
    /**
     * Starts with every bit set, but invalidateAll in init immediately replaces the value with
     * 0x20.
     */
    var mDirtyFlags: Long = -1L

    // ui
    val rootLayout: ConstraintLayout
    val titleEditText: TextInputEditText
    val urlEditText: TextInputEditText
    val streamKeyEditText: TextInputEditText
    val saveClickListener: View.OnClickListener
    val deleteClickListener: View.OnClickListener

    /**
     * Clears the view tags and registers this binding on the root under R.id.dataBinding. The
     * click listeners are created before invalidateAll, so they exist when the pass triggered by
     * 0x20 attaches them.
     */
    init {
        deleteButton.setTag(null)
        rootLayout = bindings[0] as ConstraintLayout
        rootLayout.setTag(null)
        titleEditText = bindings[3] as TextInputEditText
        titleEditText.setTag(null)
        urlEditText = bindings[5] as TextInputEditText
        urlEditText.setTag(null)
        streamKeyEditText = bindings[7] as TextInputEditText
        streamKeyEditText.setTag(null)
        urlLayout.setTag(null)
        saveButton.setTag(null)
        streamKeyLayout.setTag(null)
        titleLayout.setTag(null)
        root.setTag(R.id.dataBinding, this)
        // Ids 1 and 2 let one onBindingClick serve both buttons.
        saveClickListener = View.OnClickListener { onBindingClick(1, it) }
        deleteClickListener = View.OnClickListener { onBindingClick(2, it) }
        invalidateAll()
    }

    // click callbacks: 1 saves, 2 deletes
    fun onBindingClick(sourceId: Int, view: View?) {
        // Any id other than 1 or 2 does nothing, as does any click while no view model is set.
        if (sourceId != 1) {
            if (sourceId == 2) {
                val model = viewModel
                if (model != null) {
                    val deleteUseCase = model.deleteRtmpDestination
                    // Deletes by the id of model.getDestination() at the moment of the click.
                    val id = model.getDestination().id
                    val completable: Completable =
                        deleteUseCase.rtmpDestinationRepository.remove(id)
                    // The removal runs through subscribeOnIo and its result arrives through
                    // observeOnMain. An error is only logged, while completion dispatches
                    // ConfirmAction.
                    val disposable: Disposable = completable.subscribeOnIo().observeOnMain()
                        .subscribeBy(onError = Timber::e, onComplete = { model.dispatch(ConfirmAction) })
                    // Adding the subscription to the view model's compositeDisposable ties its
                    // lifetime to that container rather than to this binding.
                    disposable.addTo(model.compositeDisposable)
                }
            }
        } else {
            val model = viewModel
            if (model != null) {
                // The destination is read once, at click time, so edits made while validation and
                // saving run are not included.
                val destination = model.getDestination()
                Timber.d("Handle save: " + destination)
                val validateUseCase = model.validateRtmpDestination
                // Validation runs when the Single is subscribed, not at this line.
                val source = UrlCheckSingle(validateUseCase, destination)
                val single: Single<StreamFormValidator.Result> = Single.create(source)
                // Example: a result with title and URL valid but the key invalid posts
                // isStreamKeyValid false. Only the stream key field then shows its error, and the
                // map yields false.
                val completable: Completable = single.map { result ->
                    // Each field's error shows until it validates; saving goes on only when all do.
                    model.uiState.castAndPost(model.uiState.value!!.copy(
                        isTitleValid = result.titleValid, isUrlValid = result.urlValid, isStreamKeyValid = result.keyValid))
                    result.titleValid && result.urlValid && result.keyValid
                }
                    .flatMapCompletable { valid ->
                        if (!valid) Completable.never()
                        else model.addOrUpdateRtmpDestination.repository.saveDestination(destination)
                            .flatMapCompletable(SaveErrorHandler<Any, Any>(model))
                    }
                // If any field is invalid, the chain switches to Completable.never(), so neither
                // onError nor onComplete runs and ConfirmAction is not dispatched. When all fields
                // are valid, completion follows the save passed through SaveErrorHandler.
                val disposable: Disposable = completable.subscribeOnIo().observeOnMain()
                    .subscribeBy(onError = Timber::e, onComplete = { model.dispatch(ConfirmAction) })
                disposable.addTo(model.compositeDisposable)
            }
        }
    }

    override fun executeBindings() {
        // The flags are read and cleared in one locked step, so a change arriving during the rest
        // of this pass sets a fresh bit and gets its own later pass.
        val dirtyFlags: Long = synchronized(this) {
            val flags = this.mDirtyFlags
            this.mDirtyFlags = 0L
            flags
        }
        val model = viewModel
        var streamKeyValue: String? = null
        var streamKeyError = false
        var urlError = false
        var isDeleteVisible = false
        var titleValue: String? = null
        var urlValue: String? = null
        var titleError = false
        var streamKeyVisible = false
        // 0x3f covers all six bits. Each inner mask adds 0x10 to its own bit, so setting a new
        // view model rereads all four sources.
        if ((dirtyFlags and 0x3fL) != 0L) {

            if ((dirtyFlags and 0x31L) != 0L) {
                val streamKey = model?.streamKey
                // Registration uses local field id 0, which onFieldChange maps back to the stream
                // key; ids 1 to 3 below follow the same pairing.
                updateLiveDataRegistration(0, streamKey)
                streamKeyValue = streamKey?.value
            }

            if ((dirtyFlags and 0x32L) != 0L) {
                val uiState = model?.uiState
                updateLiveDataRegistration(1, uiState)
                // With no view model or no state, every valid flag stays false. Every field then
                // shows its error, the stream key field is visible and delete is hidden.
                val state = uiState?.value
                var titleValid = false
                var urlValid = false
                var streamKeyValid = false
                var streamKeyHidden = false
                if (state != null) {
                    titleValid = state.isTitleValid
                    streamKeyValid = state.isStreamKeyValid
                    urlValid = state.isUrlValid
                    streamKeyHidden = state.isStreamKeyHidden
                    isDeleteVisible = state.isDeleteVisible
                }
                streamKeyError = !streamKeyValid
                urlError = !urlValid
                streamKeyVisible = !streamKeyHidden
                titleError = !titleValid
            }

            if ((dirtyFlags and 0x34L) != 0L) {
                val rtmpUrl = model?.rtmpUrl
                updateLiveDataRegistration(2, rtmpUrl)
                urlValue = rtmpUrl?.value
            }

            if ((dirtyFlags and 0x38L) != 0L) {
                val title = model?.title
                updateLiveDataRegistration(3, title)
                titleValue = title?.value
            }
        }

        // 0x20 is only set by j(), which attaches the listeners
        if ((dirtyFlags and 0x20L) != 0L) {
            // With the value 0x20 from invalidateAll, this block runs. Because 0x20 also falls
            // inside every mask above, all views are refreshed in the same pass.
            this.deleteButton.setOnClickListener(deleteClickListener)
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.titleEditText, null, null, null, titleTextWatcher)
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.urlEditText, null, null, null, urlTextWatcher)
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.streamKeyEditText, null, null, null, streamKeyTextWatcher)
            this.saveButton.setOnClickListener(saveClickListener)
        }

        // Each error string is looked up from resources on every pass; a null error clears the
        // field's message.
        if ((dirtyFlags and 0x32L) != 0L) {
            this.deleteButton.visibleOrGone(isDeleteVisible)
            urlLayout.error = if (urlError) urlLayout.resources.getString(R.string.error_invalid_url) else null
            this.streamKeyLayout.visibleOrGone(streamKeyVisible)
            streamKeyLayout.error = if (streamKeyError) streamKeyLayout.resources.getString(R.string.error_invalid_stream_key) else null
            titleLayout.error = if (titleError) titleLayout.resources.getString(R.string.error_invalid_title) else null
        }

        // Text is rewritten only when its own source or the view model changed. For example, a
        // uiState change sets only 0x2, which misses 0x38, 0x34 and 0x31, so no field's text is
        // touched.
        if ((dirtyFlags and 0x38L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleEditText, titleValue)
        }

        if ((dirtyFlags and 0x34L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.urlEditText, urlValue)
        }

        if ((dirtyFlags and 0x31L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.streamKeyEditText, streamKeyValue)
        }
    }

    /**
     * Returns true while any dirty bit remains, including 0x20 before the first pass.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return if (mDirtyFlags != 0L) true else false
        }
    }

    /**
     * Replaces any pending bits with 0x20 rather than adding to them; because 0x20 is in every
     * mask, everything is still refreshed.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 32L
        }
        requestRebind()
    }

    // observer
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = when (localFieldId) {
        // The ids match the updateLiveDataRegistration slots in executeBindings; an unknown id
        // returns false.
        0 -> onChangeViewModelStreamKey(`object`, fieldId)
        1 -> onChangeViewModelUiState(`object`, fieldId)
        2 -> onChangeViewModelRtmpUrl(`object`, fieldId)
        3 -> onChangeViewModelTitle(`object`, fieldId)
        else -> false
    }

    /**
     * Only fieldId 0 marks the stream key dirty and returns true, and any other field id is
     * ignored. The uiState, URL and title handlers below do the same with bits 0x2, 0x4 and 0x8.
     */
    private fun onChangeViewModelStreamKey(
        viewModelStreamKey: Any?,
        fieldId: Int
    ): Boolean = when (fieldId) {
        0 -> {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1L
            }
            true
        }
        else -> false
    }

    private fun onChangeViewModelUiState(
        viewModelUiState: Any?,
        fieldId: Int
    ): Boolean = when (fieldId) {
        0 -> {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x2L
            }
            true
        }
        else -> false
    }

    private fun onChangeViewModelRtmpUrl(
        viewModelRtmpUrl: Any?,
        fieldId: Int
    ): Boolean = when (fieldId) {
        0 -> {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x4L
            }
            true
        }
        else -> false
    }

    private fun onChangeViewModelTitle(
        viewModelTitle: Any?,
        fieldId: Int
    ): Boolean = when (fieldId) {
        0 -> {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x8L
            }
            true
        }
        else -> false
    }

    /**
     * 20 is the view model variable's id, matching notifyPropertyChanged(20) in setViewModel; any
     * other id is refused with false.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean = when (variableId) {
        20 -> {
            setViewModel(variable as RtmpDestinationViewModel?)
            true
        }
        else -> false
    }

    /**
     * The field is assigned before the dirty bit is set, so the next pass reads the new model. A
     * null model leaves every field's text null and every error shown.
     */
    override fun setViewModel(model: RtmpDestinationViewModel?) {
        this.viewModel = model
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x10L
        }
        notifyPropertyChanged(20)
        requestRebind()
    }

    companion object {
        /**
         * Lists the views mapBindings locates by id, with the array slot each one goes into:
         * toolbar 9, guides 10 and 11, mode text 12.
         */
        val sViewsWithIds: SparseIntArray = SparseIntArray()

        init {
            sViewsWithIds.put(R.id.toolbar, 9)
            sViewsWithIds.put(R.id.startGuide, 10)
            sViewsWithIds.put(R.id.endGuide, 11)
            sViewsWithIds.put(R.id.urlModeTextView, 12)
        }
    }
}
