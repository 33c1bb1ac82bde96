/*
 * Binds a Periscope destination screen to its view model. The title field and the switch sync both
 * ways with the view model's destinationName and isLoading LiveData, and a click on
 * destinationLabel saves the destination. Each change sets a bit in mDirtyFlags under a lock: 0x1
 * for isLoading, 0x2 for destinationName, 0x4 for a replaced view model and 0x8 for full
 * invalidation. requestRebind leads to executeBindings, which clears the bits and refreshes only
 * the affected views.
 */
package unnamed

import android.util.SparseIntArray
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LiveData
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.switchmaterial.SwitchMaterial
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.ralvalix.ce.golive.presentation.periscope.PeriscopeDestinationViewModel
import com.ralvalix.multicam.R
import com.ralvalix.ce.common_ui.domain.model.golive.GoLivePlatform
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.rxkotlin.addTo
import io.reactivex.disposables.Disposable
import androidx.databinding.DataBindingComponent

/**
 * Takes the 9-slot array from mapBindings and hands slots 6, 7, 8, 1, 3, 5 and 4 to the superclass
 * in its parameter order; 2 is the number of observed LiveData fields.
 */
class PeriscopeDestinationFragmentBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View, bindings: Array<Any?>
) : PeriscopeDestinationBinding(bindingComponent, root, 2,
    bindings[6] as Guideline, bindings[7] as View, bindings[8] as TextInputLayout, bindings[1] as TextView,
    bindings[3] as SwitchMaterial, bindings[5] as Guideline, bindings[4] as MaterialToolbar),
    PositionClickListener.ItemClickCallback {
    /**
     * Gives this binding, as an ItemClickCallback, to PositionClickListener; the listener is
     * attached to destinationLabel only in the 0x8 pass of executeBindings.
     */
    val doneClickListener: View.OnClickListener = PositionClickListener(this, 1)

    /**
     * Inverse binding for the title field: on each text change it copies the text into
     * viewModel.destinationName, doing nothing if the view model or that LiveData is null.
     */
    val titleTextAttrChanged = object : androidx.databinding.InverseBindingListener {
        override fun onChange(): Unit {
            // Inverse of viewModel.streamTitle
            //         is viewModel.streamTitle.setValue(callbackArg_0)
            val callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(titleInput)
            val viewModelDestinationName = viewModel
            if (viewModelDestinationName != null) {
                val viewModelDestinationNameL = viewModelDestinationName.destinationName
                if (viewModelDestinationNameL != null) {
                    viewModelDestinationNameL.setValue(callbackArg_0)
                }
            }
        }
    }
    /**
     * Inverse binding for enabledSwitch: copies its checked state into viewModel.isLoading under
     * the same null checks.
     */
    val checkedAttrChanged = object : androidx.databinding.InverseBindingListener {
        override fun onChange(): Unit {
            // Inverse of viewModel.shouldTweet
            //         is viewModel.shouldTweet.setValue(callbackArg_0)
            val callbackArg_0 = enabledSwitch.isChecked
            val viewModelIsLoading = viewModel
            if (viewModelIsLoading != null) {
                val viewModelIsLoadingL = viewModelIsLoading.isLoading
                if (viewModelIsLoadingL != null) {
                    viewModelIsLoadingL.setValue(callbackArg_0)
                }
            }
        }
    }

    /**
     * Bit 0x4 makes the next executeBindings re-read both LiveData values and re-register their
     * observers; 20 is the variable id that setVariable accepts.
     */
    public override fun setViewModel(
        ViewModel_: PeriscopeDestinationViewModel?
    ): Unit {
        this.mViewModel = ViewModel_
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x4L
        }
        notifyPropertyChanged(20)
        requestRebind()
    }

    /**
     * Reads the destination, name and flag once at click time, so later edits do not change this
     * save; each !! throws NullPointerException if its LiveData holds no value.
     */
    override fun onItemClick(pos: Int, view: View?): Unit {
        // localize variables for thread safety
        val viewModel = this.viewModel
        if (viewModel != null) {
            val destination = viewModel.destination.value!!
            val viewModelDestinationNameD = viewModel.destinationName.value!!
            val viewModelIsLoadingD = viewModel.isLoading.value!!

            // The repository update runs first, the PERISCOPE selection runs only after it
            // completes, and ConfirmAction is dispatched only after both succeed; an error in the
            // update skips both later steps.
            val viewModelSaveDestination: Completable = Single.just(
                PeriscopeDestination(destination.id, destination.title, destination.imageUrl,
                    viewModelDestinationNameD, viewModelIsLoadingD))
                    .flatMapCompletable { viewModel.updatePeriscopeDestinationUseCase.destinationRepository.updateDestination(it)
                        .andThen(viewModel.destinationSelectionUseCase.selectDestination(it.id, GoLivePlatform.PERISCOPE, false)) }
                    .onIoToMain()
                    .doOnComplete { viewModel.dispatch(ConfirmAction) }
            val checkStartBroadcastF: Disposable = viewModelSaveDestination.subscribeSafe()
            // Disposing the view model's compositeDisposable also cancels a save still in flight.
            checkStartBroadcastF.addTo(viewModel.compositeDisposable)
        }
    }

    /**
     * localFieldId is the index given to updateLiveDataRegistration in executeBindings: 0 for
     * isLoading and 1 for destinationName. Returning true requests a rebind, and unknown indices
     * return false.
     */
    public override fun onFieldChange (
        localFieldId: Int,
        `object`: kotlin.Any?,
        fieldId: Int
    ): kotlin.Boolean {
        when (localFieldId) {
            0 -> {
                return onChangeViewModelShouldTweet(`object` as androidx.lifecycle.MutableLiveData<Boolean>?, fieldId)
            }
            1 -> {
                return onChangeViewModelStreamTitle(`object` as androidx.lifecycle.MutableLiveData<String>?, fieldId)
            }
        }
        return false
    }
    private fun onChangeViewModelShouldTweet(
        ViewModelShouldTweet: androidx.lifecycle.MutableLiveData<Boolean>?,
        fieldId: Int
    ): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x1L
            }
            return true
        }
        return false
    }
    private fun onChangeViewModelStreamTitle(
        ViewModelStreamTitle: androidx.lifecycle.MutableLiveData<String>?,
        fieldId: Int
    ): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x2L
            }
            return true
        }
        return false
    }
    public override fun setVariable(variableId: Int, variable: Any?): Boolean  {
        var variableSet = true
        if (20 == variableId) {
            setViewModel(variable as PeriscopeDestinationViewModel?)
        }
        else {
            variableSet = false
        }
        return variableSet
    }

    /**
     * Snapshots and clears the flags under the lock, so a change that arrives while the views
     * update sets new bits for the next pass rather than being lost.
     */
    public override fun executeBindings(): Unit {
        var dirtyFlags = 0L
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        var viewModelShouldTweetValue = false
        var viewModelDestinationNameJavaLangStringViewModelDestinationNameD: String? = null
        val TransitionSettingsHolder = viewModel

        // Mask 0xd is 0x1|0x4|0x8 and drives the switch; mask 0xe is 0x2|0x4|0x8 and drives the
        // title. For example, flags 0x2 pass only the 0xe mask, so the title is reset and the
        // switch is left alone.
        if ((dirtyFlags and 0xfL) != 0L) {
            if ((dirtyFlags and 0xdL) != 0L) {
                // read viewModel.shouldTweet
                val viewModelShouldTweet: LiveData<*>? = TransitionSettingsHolder?.isLoading
                updateLiveDataRegistration(0, viewModelShouldTweet)
                // safeUnbox turns a null value into false, so with no view model the switch ends
                // up unchecked.
                viewModelShouldTweetValue = ViewDataBinding.safeUnbox(viewModelShouldTweet?.value as Boolean?)
            }
            if ((dirtyFlags and 0xeL) != 0L) {
                // read viewModel.streamTitle
                val viewModelStreamTitle: LiveData<*>? = TransitionSettingsHolder?.destinationName
                updateLiveDataRegistration(1, viewModelStreamTitle)
                viewModelDestinationNameJavaLangStringViewModelDestinationNameD = viewModelStreamTitle?.value as String?
            }
        }
        if ((dirtyFlags and 0xeL) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleInput, viewModelDestinationNameJavaLangStringViewModelDestinationNameD)
        }
        // Listeners are attached only when bit 0x8 is set, so a new view model alone (0x4) does
        // not reattach them.
        if ((dirtyFlags and 0x8L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.titleInput, null, null, null, titleTextAttrChanged)
            this.destinationLabel.setOnClickListener(doneClickListener)
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.enabledSwitch, null, this.checkedAttrChanged)
        }
        if ((dirtyFlags and 0xdL) != 0L) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.enabledSwitch, viewModelShouldTweetValue)
        }
    }
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return mDirtyFlags != 0L
        }
    }
    /**
     * Overwrites the flags with 0x8 instead of OR-ing it in; because 0x8 is in both 0xd and 0xe,
     * the next pass still refreshes every view and also attaches the listeners.
     */
    override fun invalidateAll(): Unit {
        synchronized(this) {
                mDirtyFlags = 0x8L
        }
        requestRebind()
    }
    companion object {
        /**
         * Puts the toolbar, guides, background view and title layout at slots 4 to 8 of the
         * mapBindings array; the primary constructor reads these slots by index, so the two must
         * change together.
         */
        val sViewsWithIds: SparseIntArray?
        init {
                val viewIdValues = SparseIntArray()
                sViewsWithIds = viewIdValues
                viewIdValues.put(R.id.toolbar, 4)
                viewIdValues.put(R.id.startGuide, 5)
                viewIdValues.put(R.id.endGuide, 6)
                viewIdValues.put(R.id.eventTitleBgView, 7)
                viewIdValues.put(R.id.eventTitleView, 8)

        }
    }
    public constructor(bindingComponent: DataBindingComponent?, root: View) 
    : this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, sViewsWithIds)) {

        // Replaces the initial -1 flags with 0x8 and requests the first binding pass.
        invalidateAll()
    }

    val rootLayout: androidx.constraintlayout.widget.ConstraintLayout = bindings[0] as ConstraintLayout
    val titleInput: com.google.android.material.textfield.TextInputEditText = bindings[2] as TextInputEditText
    var mDirtyFlags: Long = -1L

    /**
     * Must come after the rootLayout and titleInput declarations, because Kotlin runs initializers
     * in declaration order; the dataBinding tag lets the binding be found from its root view.
     */
    init {
        rootLayout.tag = null
        titleInput.tag = null
        destinationLabel.tag = null
        enabledSwitch.tag = null
        root.setTag(R.id.dataBinding, this)
    }
}
