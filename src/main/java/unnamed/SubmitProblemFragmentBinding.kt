/*
 * Connects the submit-problem screen to a SubmitProblemViewModel in both directions. The four text
 * boxes show the view model's LiveData strings, and the inverse listeners write each edit back.
 * Validation state sets the error text of three layouts, the sending flag shows or hides the
 * loading views, and the button calls submitTicket. Each LiveData change sets one bit in
 * mDirtyFlags through onFieldChange; executeBindings later reads and clears those bits and
 * refreshes only the views that depend on them. Every read and write of the flags holds this
 * binding's lock.
 */
package unnamed

import android.util.SparseIntArray
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.InverseBindingListener
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.ralvalix.multicam.R
import com.ralvalix.multicam.settings.presentation.support.SubmitProblemViewModel

class SubmitProblemFragmentBinding : FragmentSubmitProblemBinding, OnClickListener.OnClickCallback {
    private val mboundView0: RelativeLayout
    private val subject: TextInputEditText
    private val email: TextInputEditText
    private val phoneNumber: TextInputEditText
    private val description: TextInputEditText
    /**
     * Submit button; its click listener is attached only during the full-setup pass.
     */
    private val mboundView8: Button
    /**
     * Overlay that is shown or hidden together with loadingImage.
     */
    private val mboundView9: FrameLayout
    /**
     * Click listener for the submit button; it calls back into onClick.
     */
    private val mCallback8: View.OnClickListener

    // Inverse of viewModel.subject.getValue()
    private val subjectTextAttrChanged = object : InverseBindingListener {
        // Runs after each edit of the subject box and copies its text into nameField; the edit is
        // dropped while no view model or nameField is set.
        override fun onChange() {
            val subjectValue = TextViewBindingAdapter.getTextString(subject)
            val viewModelInstance = mViewModel
            if (viewModelInstance != null) {
                val viewModelSubject = viewModelInstance.nameField
                if (viewModelSubject != null) {
                    viewModelSubject.value = subjectValue
                }
            }
        }
    }

    // Inverse of viewModel.email.getValue()
    private val emailTextAttrChanged = object : InverseBindingListener {
        // Copies the email box text into emailField, with the same null skips as above.
        override fun onChange() {
            val emailValue = TextViewBindingAdapter.getTextString(email)
            val viewModelInstance = mViewModel
            if (viewModelInstance != null) {
                val viewModelEmail = viewModelInstance.emailField
                if (viewModelEmail != null) {
                    viewModelEmail.value = emailValue
                }
            }
        }
    }

    // Inverse of viewModel.phone.getValue()
    private val phoneNumberTextAttrChanged = object : InverseBindingListener {
        // Copies the phone box text into phoneField, with the same null skips.
        override fun onChange() {
            val phoneValue = TextViewBindingAdapter.getTextString(phoneNumber)
            val viewModelInstance = mViewModel
            if (viewModelInstance != null) {
                val viewModelPhone = viewModelInstance.phoneField
                if (viewModelPhone != null) {
                    viewModelPhone.value = phoneValue
                }
            }
        }
    }

    // Inverse of viewModel.description.getValue()
    private val descriptionTextAttrChanged = object : InverseBindingListener {
        // Copies the description box text into messageField, with the same null skips.
        override fun onChange() {
            val descriptionValue = TextViewBindingAdapter.getTextString(description)
            val viewModelInstance = mViewModel
            if (viewModelInstance != null) {
                val viewModelDescription = viewModelInstance.messageField
                if (viewModelDescription != null) {
                    viewModelDescription.value = descriptionValue
                }
            }
        }
    }

    /**
     * Pending refresh bits: 0x1 email, 0x2 phone, 0x4 toolbar, 0x8 validation, 0x10 subject, 0x20
     * sending state, 0x40 message, 0x80 view model, 0x100 full setup. It starts with every bit
     * set, but invalidateAll in the constructor replaces that with 0x100.
     */
    private var mDirtyFlags: Long = -1L

    /**
     * Maps the 14 view slots of the inflated layout, using sIncludes for the toolbar and
     * sViewsWithIds for the two views that only have ids.
     */
    constructor(bindingComponent: DataBindingComponent?, root: View) :
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds))

    /**
     * The 7 passed to super is the count of observable local ids, 0 to 6, that onFieldChange
     * dispatches on.
     */
    private constructor(bindingComponent: DataBindingComponent?, root: View, bindings: Array<out Any?>) : super(
        bindingComponent, root, 7,
        bindings[6] as TextInputLayout,
        bindings[13] as TextView?,
        bindings[12] as TextInputLayout?,
        bindings[10] as ImageView,
        bindings[11] as LayoutToolbarBinding,
        bindings[3] as TextInputLayout,
        bindings[1] as TextInputLayout
    ) {
        // The views found by mapBindings have their tags cleared once they are picked up.
        descriptionLayout.tag = null
        mboundView0 = bindings[0] as RelativeLayout
        mboundView0.tag = null
        subject = bindings[2] as TextInputEditText
        subject.tag = null
        email = bindings[4] as TextInputEditText
        email.tag = null
        phoneNumber = bindings[5] as TextInputEditText
        phoneNumber.tag = null
        description = bindings[7] as TextInputEditText
        description.tag = null
        mboundView8 = bindings[8] as Button
        mboundView8.tag = null
        mboundView9 = bindings[9] as FrameLayout
        mboundView9.tag = null
        loadingImage.tag = null
        // Makes the toolbar binding a child of this one, so that its rebind requests go through
        // this binding.
        setContainedBinding(toolbar)
        emailLayout.tag = null
        subjectLayout.tag = null
        // Lets DataBindingUtil.getBinding find this binding from the root view.
        root.setTag(R.id.dataBinding, this)
        // Source id 1 is passed back to onClick.
        mCallback8 = OnClickListener(this, 1)
        // Schedules the first full bind.
        invalidateAll()
    }

    /**
     * Every click of the submit button lands here whatever the source id, and nothing happens
     * while no view model is set.
     */
    override fun onClick(sourceId: Int, view: View?) {
        val viewModel = mViewModel
        if (viewModel != null) {
            viewModel.submitTicket()
        }
    }

    override fun executeBindings() {
        // Takes and clears the flags under the lock, so a change that arrives during this pass
        // sets fresh bits for the next pass instead of being lost.
        val dirtyFlags = synchronized(this) {
            val flags = mDirtyFlags
            mDirtyFlags = 0L
            flags
        }
        val viewModel = mViewModel
        var emailValue: String? = null
        var phoneValue: String? = null
        var emailInvalid = false
        var descriptionValue: String? = null
        var subjectValue: String? = null
        var loading = false
        var subjectInvalid = false
        var descriptionInvalid = false
        // 0x1fb is every bit except the toolbar's 0x4, so values are read again only when
        // something other than the toolbar changed.
        if ((dirtyFlags and 0x1fbL) != 0L) {
            // Each inner mask is one field's bit plus 0x80 and 0x100. For example, after
            // setViewModel the flags hold 0x80, and 0x80 and 0x181 is nonzero, so email is read
            // again. updateLiveDataRegistration replaces the LiveData observed under local id 0,
            // so its later changes reach onFieldChange(0, ...).
            if ((dirtyFlags and 0x181L) != 0L) {
                val emailData = viewModel?.emailField
                updateLiveDataRegistration(0, emailData)
                emailValue = emailData?.value
            }
            if ((dirtyFlags and 0x182L) != 0L) {
                val phoneData = viewModel?.phoneField
                updateLiveDataRegistration(1, phoneData)
                phoneValue = phoneData?.value
            }
            if ((dirtyFlags and 0x188L) != 0L) {
                val validationData = viewModel?.focusEvents
                updateLiveDataRegistration(3, validationData)
                val validation = validationData?.value
                var emailValid = false
                var descriptionValid = false
                var subjectValid = false
                // With no validation value, all three valid flags stay false, so all three layouts
                // show their errors. For example, a null focusEvents value gives emailInvalid =
                // true.
                if (validation != null) {
                    emailValid = validation.emailValid
                    descriptionValid = validation.descriptionValid
                    subjectValid = validation.nameValid
                }
                emailInvalid = !emailValid
                descriptionInvalid = !descriptionValid
                subjectInvalid = !subjectValid
            }
            if ((dirtyFlags and 0x190L) != 0L) {
                val subjectData = viewModel?.nameField
                updateLiveDataRegistration(4, subjectData)
                subjectValue = subjectData?.value
            }
            if ((dirtyFlags and 0x1a0L) != 0L) {
                val loadingData = viewModel?.sendingState
                updateLiveDataRegistration(5, loadingData)
                // safeUnbox turns null into false, so the loading views stay hidden until
                // sendingState holds true.
                loading = ViewDataBinding.safeUnbox(loadingData?.value)
            }
            if ((dirtyFlags and 0x1c0L) != 0L) {
                val descriptionData = viewModel?.messageField
                updateLiveDataRegistration(6, descriptionData)
                descriptionValue = descriptionData?.value
            }
        }
        // Error text and state for the three layouts come from the same validation bits, 0x8, 0x80
        // or 0x100.
        if ((dirtyFlags and 0x188L) != 0L) {
            descriptionLayout.bindErrorTextAndState(descriptionLayout.resources.getString(R.string.please_enter), descriptionInvalid)
            emailLayout.bindErrorTextAndState(emailLayout.resources.getString(R.string.please_enter_valid_email), emailInvalid)
            subjectLayout.bindErrorTextAndState(subjectLayout.resources.getString(R.string.please_enter), subjectInvalid)
        }
        if ((dirtyFlags and 0x190L) != 0L) {
            // TextViewBindingAdapter.setText leaves the box alone when its text already matches,
            // so a value that an inverse listener just wrote does not reset the cursor.
            TextViewBindingAdapter.setText(subject, subjectValue)
        }
        // Only invalidateAll sets 0x100, so the watchers and the click listener are attached at
        // the first bind and after a full invalidation, not on every value change.
        if ((dirtyFlags and 0x100L) != 0L) {
            // Each watcher hands edits to the matching inverse listener, which writes them into
            // the view model.
            TextViewBindingAdapter.setTextWatcher(subject, null, null, null, subjectTextAttrChanged)
            TextViewBindingAdapter.setTextWatcher(email, null, null, null, emailTextAttrChanged)
            TextViewBindingAdapter.setTextWatcher(phoneNumber, null, null, null, phoneNumberTextAttrChanged)
            TextViewBindingAdapter.setTextWatcher(description, null, null, null, descriptionTextAttrChanged)
            mboundView8.setOnClickListener(mCallback8)
        }
        if ((dirtyFlags and 0x181L) != 0L) {
            TextViewBindingAdapter.setText(email, emailValue)
        }
        if ((dirtyFlags and 0x182L) != 0L) {
            TextViewBindingAdapter.setText(phoneNumber, phoneValue)
        }
        if ((dirtyFlags and 0x1c0L) != 0L) {
            TextViewBindingAdapter.setText(description, descriptionValue)
        }
        if ((dirtyFlags and 0x1a0L) != 0L) {
            mboundView9.bindVisibleOrGone(loading)
            loadingImage.bindVisibleOrGone(loading)
        }
        // Runs the included toolbar binding's pending work as part of every pass.
        ViewDataBinding.executeBindingsOn(toolbar)
    }

    override fun setViewModel(viewModel: SubmitProblemViewModel?) {
        this.mViewModel = viewModel
        synchronized(this) {
            // 0x80 is in every field mask, so the next pass observes and reads all six LiveData
            // sources of the new view model.
            mDirtyFlags = mDirtyFlags or 0x80L
        }
        // 20 is the id of the viewModel variable
        notifyPropertyChanged(20)
        // Schedules executeBindings rather than running it now.
        super.requestRebind()
    }

    /**
     * Only id 20 is accepted. Any other id returns false, and a value of another type makes the
     * cast throw.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        val variableSet: Boolean
        if (20 == variableId) {
            setViewModel(variable as SubmitProblemViewModel?)
            variableSet = true
        } else {
            variableSet = false
        }
        return variableSet
    }

    /**
     * Pending work in either this binding or the included toolbar counts.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        if (toolbar.hasPendingBindings()) {
            return true
        }
        return false
    }

    /**
     * Overwrites the flags instead of OR-ing into them; because 0x100 is in every mask, all views
     * are refreshed anyway.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x100L
        }
        toolbar.invalidateAll()
        requestRebind()
    }

    /**
     * Dispatches on the local ids given to updateLiveDataRegistration. A true result makes the
     * library request a rebind; unknown ids return false.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> return onChangeViewModelEmail(`object` as MutableLiveData<*>?, fieldId)
            1 -> return onChangeViewModelPhone(`object` as MutableLiveData<*>?, fieldId)
            2 -> return onChangeToolbar(`object` as LayoutToolbarBinding?, fieldId)
            3 -> return onChangeViewModelValidation(`object` as LiveData<*>?, fieldId)
            4 -> return onChangeViewModelSubject(`object` as MutableLiveData<*>?, fieldId)
            5 -> return onChangeViewModelLoading(`object` as MutableLiveData<*>?, fieldId)
            6 -> return onChangeViewModelDescription(`object` as MutableLiveData<*>?, fieldId)
        }
        return false
    }

    // fieldId 0 means every field of the observed object changed
    private fun onChangeViewModelEmail(viewModelEmail: MutableLiveData<*>?, fieldId: Int): Boolean {
        // Any other field id is ignored and returns false, so no rebind follows.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1L
            }
            return true
        }
        return false
    }

    /**
     * Sets 0x2, which the 0x182 mask turns into a phone text refresh.
     */
    private fun onChangeViewModelPhone(viewModelPhone: MutableLiveData<*>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x2L
            }
            return true
        }
        return false
    }

    /**
     * Sets 0x4 for the toolbar. The rebind that follows still runs executeBindingsOn(toolbar).
     */
    private fun onChangeToolbar(
        toolbar: LayoutToolbarBinding?,
        fieldId: Int
    ): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x4L
            }
            return true
        }
        return false
    }

    /**
     * Sets 0x8, which the 0x188 mask turns into new error states for the three layouts.
     */
    private fun onChangeViewModelValidation(viewModelValidation: LiveData<*>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x8L
            }
            return true
        }
        return false
    }

    /**
     * Sets 0x10, which the 0x190 mask turns into a subject text refresh.
     */
    private fun onChangeViewModelSubject(viewModelSubject: MutableLiveData<*>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x10L
            }
            return true
        }
        return false
    }

    /**
     * Sets 0x20, which the 0x1a0 mask turns into showing or hiding the loading views.
     */
    private fun onChangeViewModelLoading(viewModelLoading: MutableLiveData<*>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x20L
            }
            return true
        }
        return false
    }

    /**
     * Sets 0x40, which the 0x1c0 mask turns into a description text refresh.
     */
    private fun onChangeViewModelDescription(viewModelDescription: MutableLiveData<*>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x40L
            }
            return true
        }
        return false
    }

    /**
     * Passes the owner on so the toolbar's LiveData observers follow the same lifecycle as this
     * binding's.
     */
    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        super.setLifecycleOwner(lifecycleOwner)
        toolbar.setLifecycleOwner(lifecycleOwner)
    }

    companion object {
        /**
         * One slot for each of the 14 mapped views.
         */
        private val sIncludes = ViewDataBinding.IncludedLayouts(14)
        private val sViewsWithIds = SparseIntArray()

        init {
            // Root slot 0 holds the include of layout_toolbar, whose binding goes into slot 11.
            sIncludes.setIncludes(0, arrayOf("layout_toolbar"), intArrayOf(11), intArrayOf(R.layout.layout_toolbar))
            // Views that have ids but no expressions take slots 12 and 13, which super receives as
            // nullable casts.
            sViewsWithIds.put(R.id.phone_number_txt, 12)
            sViewsWithIds.put(R.id.messageTextView, 13)
        }
    }
}
