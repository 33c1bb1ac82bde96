/*
 * Binds the Facebook destination settings screen to a FacebookDestinationViewModel, pushing its
 * LiveData values into the views and writing switch and text edits back. Changes are tracked as
 * bits in mDirtyFlags. Each observed LiveData or included divider binding sets its own bit through
 * onFieldChange, setViewModel sets 0x80 and invalidateAll sets 0x100. executeBindings then clears
 * the mask and refreshes only the views whose bits were set. Clicks on the four settings rows go
 * through PositionClickListener into onItemClick, and the position number picks the action.
 */
package unnamed

import android.util.SparseIntArray
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.constraintlayout.widget.Guideline
import androidx.databinding.DataBindingComponent
import androidx.databinding.InverseBindingListener
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.CompoundButtonBindingAdapter
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.switchmaterial.SwitchMaterial
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.ralvalix.ce.common_ui.presentation.widget.TwoLineItemView
import com.ralvalix.ce.golive.presentation.facebook.FacebookDestinationViewModel
import com.ralvalix.multicam.R
import io.reactivex.Single
import io.reactivex.rxkotlin.addTo

class FacebookDestinationBinding
/**
 * The views come from the array built by mapBindings, by index, so each index must match the
 * layout mapping. Indices 8 and 9 are the two included divider bindings, and 10 to 18 come from
 * sViewsWithIds. The 7 matches the local field ids 0 to 6 handled in onFieldChange.
 */
private constructor(root: DataBindingComponent?, rooView: View, os: Array<Any?>) : FragmentFacebookDestinationBinding(root, rooView, 7, os[18] as View, os[9] as LayoutDividerWithOffsetBinding, os[7] as Group, os[17] as TextView, os[4] as SwitchMaterial, os[12] as Guideline, os[13] as View, os[14] as TextInputLayout, os[6] as TwoLineItemView, os[5] as TwoLineItemView, os[8] as LayoutDividerWithOffsetBinding, os[16] as View, os[15] as TextView, os[3] as TwoLineItemView, os[1] as TextView, os[11] as Guideline, os[10] as MaterialToolbar)
  , PositionClickListener.ItemClickCallback {

  val rootLayout: ConstraintLayout

  // Bit layout of the mask: 0x1 audience divider, 0x2 isPageDestination, 0x4 isLoading, 0x8
  // destination, 0x10 privacy divider, 0x20 destinationName, 0x40 isProfileDestination, 0x80 view
  // model, 0x100 full rebind. It is read and written only under synchronized(this).
  var mDirtyFlags: Long = -1L


  val descriptionEditText: TextInputEditText

  // Copies the switch's checked state into viewModel.isLoading. If the view model or that LiveData
  // is null, the change is dropped.
  var facebookSwitchListener: InverseBindingListener = object : InverseBindingListener {
     override fun onChange() {
        val onCheckedChangeRetVal = facebookSwitch.isChecked()
        val callbackArg0 = viewModel
        if (callbackArg0 != null) {
           val value = callbackArg0.isLoading
           if (value != null) {
              value.value = onCheckedChangeRetVal
           }
        }
     }
  }


  // Copies the description text into viewModel.destinationName. The edit is dropped when the view
  // model or that LiveData is null.
  var descriptionListener: InverseBindingListener = object : InverseBindingListener {
     override fun onChange() {
        val textGet = TextViewBindingAdapter.getTextString(descriptionEditText)
        val callbackArg0 = viewModel
        if (callbackArg0 != null) {
           val value = callbackArg0.destinationName
           if (value != null) {
              value.value = textGet
           }
        }
     }
  }


  val cardClickListener: View.OnClickListener

  val tagsClickListener: View.OnClickListener

  val privacyClickListener: View.OnClickListener

  val countriesClickListener: View.OnClickListener

  // mapBindings walks 19 views using sIncludes and sViewsWithIds, producing the array the private
  // constructor indexes.
  public constructor(root: DataBindingComponent?, rooView: View) : this(root, rooView, mapBindings(root, rooView, 19, sIncludes, sViewsWithIds))

  // Each mapped view's tag is reset to null once stored, and the root view is tagged with this
  // binding. invalidateAll runs last so the first executeBindings pass also attaches the
  // listeners.
  init {
    setContainedBinding(this.audienceDivider)
    this.audienceTargetingGroup.setTag(null)
    this.facebookSwitch.setTag(null)
    this.countriesView.setTag(null)
    this.rootLayout = os[0] as ConstraintLayout
    this.rootLayout.setTag(null)
    this.descriptionEditText = os[2] as TextInputEditText
    this.descriptionEditText.setTag(null)
    this.ageView.setTag(null)
    setContainedBinding(this.privacyDivider)
    this.privacyView.setTag(null)
    this.tagsView.setTag(null)
    rooView.setTag(R.id.dataBinding, this)
    // These position numbers select the branch in onItemClick: 1 tags, 2 privacy, 3 age, 4
    // countries.
    this.cardClickListener = PositionClickListener(this, 3)
    this.tagsClickListener = PositionClickListener(this, 1)
    this.privacyClickListener = PositionClickListener(this, 2)
    this.countriesClickListener = PositionClickListener(this, 4)
    invalidateAll()
  }

  // Every branch does nothing when no view model is set, and any other position is ignored. The !!
  // and valueOrThrow reads throw if the LiveData has no value yet.
  override fun onItemClick(position: Int, view: View) {
    val viewModel = viewModel
    when (position) {
      1 -> if (viewModel != null) {
            // Copies the destination with the edited description and switch state, then runs
            // FacebookDestinationSaver and FacebookDestinationMapper in order. ConfirmAction is
            // dispatched only on completion, and the subscription is owned by
            // viewModel.compositeDisposable.
            Single.just(viewModel.destination.value!!.copy(description = viewModel.destinationName.value!!, embeddable = viewModel.isLoading.value!!)).flatMap(FacebookDestinationSaver<FacebookDestination, Any>(viewModel)).flatMapCompletable(FacebookDestinationMapper<FacebookDestination, Any>(viewModel)).onIoToMain().doOnComplete { viewModel.dispatch(ConfirmAction) }.subscribeSafe().addTo(viewModel.compositeDisposable)
      }
      2 -> if (viewModel != null) {
            viewModel.navigationEvents.castAndSetEvent(SettingsDialogEvent.ShowPrivacyDialog(viewModel.destination.value!!.privacy))
      }
      3 -> if (viewModel != null) {
            viewModel.navigationEvents.castAndSetEvent(SettingsDialogEvent.ShowMinAgeDialog(viewModel.destination.valueOrThrow().minAge))
      }
      4 -> if (viewModel != null) {
            viewModel.dispatch(ProductionAction.ProductionCommand.FacebookAllowedCountries(viewModel.destination.valueOrThrow().allowedCountries))
      }
    }
  }

  override fun executeBindings() {
    var isPageDestinationValue = false
    var embeddableValue = false
    var privacy: FacebookPrivacy? = null
    var allowedCountries: List<String>? = null
    var descriptionValue: String? = null
    var isProfileDestinationValue = false
    var minAgeText: String? = null
    val dirtyFlags: Long
    // Snapshotting and zeroing the mask under the lock means a change arriving during this pass
    // sets fresh bits for the next pass instead of being lost.
    synchronized(this) {
        dirtyFlags = mDirtyFlags
        mDirtyFlags = 0
    }
    val viewModel = viewModel
    // 0x1eeL is the union of the LiveData bits plus 0x80 and 0x100. It excludes the two divider
    // bits, which need no value reads here.
    if ((dirtyFlags and 0x1eeL) != 0L) {
       // Each block's mask is its own bit plus 0x80 and 0x100. For example 0x182 = 0x100 | 0x80 |
       // 0x2, so a new view model or a full rebind also re-reads isPageDestination.
       if ((dirtyFlags and 0x182L) != 0L) {
          val isPageDestination = viewModel?.isPageDestination
          // The registration id n makes later changes reach onFieldChange with localFieldId n,
          // which sets bit 1 shl n. Here id 1 sets 0x2. safeUnbox turns a missing value into
          // false.
          updateLiveDataRegistration(1, isPageDestination)
          isPageDestinationValue = safeUnbox(isPageDestination?.value)
       }
        if ((dirtyFlags and 0x184L) != 0L) {
            val embeddable = viewModel?.isLoading
            updateLiveDataRegistration(2, embeddable)
            embeddableValue = safeUnbox(embeddable?.value)
        }
        if ((dirtyFlags and 0x188L) != 0L) {
            val destination = viewModel?.destination
            updateLiveDataRegistration(3, destination)
            val destinationValue = destination?.value
            // When the destination has no value, minAge stays 0 and the age subtitle shows "0".
            // Privacy and allowedCountries stay null in that case.
            var minAge = 0
            if (destinationValue != null) {
                minAge = destinationValue.minAge
                privacy = destinationValue.privacy
                allowedCountries = destinationValue.allowedCountries
            }
            minAgeText = minAge.toString()
        }
        if ((dirtyFlags and 0x1a0L) != 0L) {
            val description = viewModel?.destinationName
            updateLiveDataRegistration(5, description)
            descriptionValue = description?.value
        }
        if ((dirtyFlags and 0x1c0L) != 0L) {
            val isProfileDestination = viewModel?.isProfileDestination
            updateLiveDataRegistration(6, isProfileDestination)
            isProfileDestinationValue = safeUnbox(isProfileDestination?.value)
        }
    }
    // isProfileDestination shows or hides both dividers and the privacy row together.
    if ((dirtyFlags and 0x1c0L) != 0L) {
      audienceDivider.root.bindVisibleOrGone(isProfileDestinationValue)
      privacyDivider.root.bindVisibleOrGone(isProfileDestinationValue)
      this.privacyView.bindVisibleOrGone(isProfileDestinationValue)
    }
    if ((dirtyFlags and 0x182L) != 0L) {
      this.audienceTargetingGroup.bindVisibleOrGone(isPageDestinationValue)
    }
    if ((dirtyFlags and 0x184L) != 0L) {
      CompoundButtonBindingAdapter.setChecked(facebookSwitch, embeddableValue)
    }
    // Bit 0x100 is set only by invalidateAll, so listeners are attached on a full rebind and not
    // on a view-model change.
    if ((dirtyFlags and 0x100L) != 0L) {
      CompoundButtonBindingAdapter.setListeners(facebookSwitch, null, facebookSwitchListener)
      this.countriesView.setOnClickListener(countriesClickListener)
      TextViewBindingAdapter.setTextWatcher(descriptionEditText, null, null, null, descriptionListener)
      this.ageView.setOnClickListener(cardClickListener)
      this.privacyView.setOnClickListener(privacyClickListener)
      this.tagsView.setOnClickListener(tagsClickListener)
    }
    if ((dirtyFlags and 0x188L) != 0L) {
      // allowedCountries and privacy stay null if destination had no value while its bits were
      // dirty; their subtitles are then left as they are.
      val countries = allowedCountries
      if (countries != null) this.countriesView.setSubtitle(
          when {
            countries.isEmpty() -> countriesView.context.getString(R.string.all)
            countries.size == 1 -> countries.first()
            else -> countriesView.context.getString(R.string.multiple_countries)
          }
      )
      // minAgeText is always assigned when a 0x188 bit is set, because every such bit is inside
      // 0x1ee, so the !! holds.
      ageView.setSubtitle(minAgeText!!)
      val uiPrivacy = privacy?.toUiPrivacy()
      val context = this.privacyView.context
      val stringArray = context.resources.getStringArray(R.array.facebook_privacy)
      // The subtitle is picked by UiPrivacy ordinal, so the facebook_privacy array must list
      // entries in the enum's order.
      if (uiPrivacy != null) this.privacyView.setSubtitle(stringArray[uiPrivacy.ordinal])
    }
    if ((dirtyFlags and 0x1a0L) != 0L) {
      TextViewBindingAdapter.setText(this.descriptionEditText, descriptionValue)
    }
    // The included divider bindings run their own pending bindings after this binding's views are
    // updated.
    executeBindingsOn(privacyDivider)
    executeBindingsOn(audienceDivider)
  }

  // Reports pending work if this binding's mask or either included divider binding has any.
  override fun hasPendingBindings(): Boolean {
    synchronized(this) {
      if (mDirtyFlags != 0L) {
         return true
      }
    }
    if (privacyDivider.hasPendingBindings()) {
       return true
    }
    if (audienceDivider.hasPendingBindings()) {
       return true
    }
    return false
  }

  // Assigns 0x100 rather than OR-ing it in. Because every block mask contains 0x100, the next pass
  // still refreshes every view and reattaches listeners.
  override fun invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 256L
    }
    privacyDivider.invalidateAll()
    audienceDivider.invalidateAll()
    requestRebind()
  }

  // Only fieldId 0 marks the binding dirty; any other id returns false and leaves the mask
  // unchanged. The six handlers below follow the same rule, each with its own bit.
  private fun onChangeAudienceDivider(layoutDividerWithOffsetBinding: LayoutDividerWithOffsetBinding?, propertyId: Int): Boolean {
    if (propertyId == 0) {
        synchronized(this) {
        mDirtyFlags = mDirtyFlags or 0x1L
      }
    return true
    }
    return false
  }

  private fun onChangeViewModelIsPageDestination(androidxLiveDataBoolean: LiveData<Boolean>?, propertyId: Int): Boolean {
    if (propertyId == 0) {
        synchronized(this) {
        mDirtyFlags = mDirtyFlags or 0x2L
      }
    return true
    }
    return false
  }

  private fun onChangeViewModelEmbeddable(androidxLiveDataBoolean: MutableLiveData<Boolean>?, propertyId: Int): Boolean {
    if (propertyId == 0) {
        synchronized(this) {
        mDirtyFlags = mDirtyFlags or 0x4L
      }
    return true
    }
    return false
  }

  private fun onChangeViewModelDestination(destination: LiveData<FacebookDestination>?, propertyId: Int): Boolean {
    if (propertyId == 0) {
        synchronized(this) {
        mDirtyFlags = mDirtyFlags or 0x8L
      }
    return true
    }
    return false
  }

  private fun onChangePrivacyDivider(layoutDividerWithOffsetBinding: LayoutDividerWithOffsetBinding?, propertyId: Int): Boolean {
    if (propertyId == 0) {
        synchronized(this) {
        mDirtyFlags = mDirtyFlags or 0x10L
      }
    return true
    }
    return false
  }

  private fun onChangeViewModelDescription(androidxLiveDataJavaLangString: MutableLiveData<String>?, propertyId: Int): Boolean {
    if (propertyId == 0) {
        synchronized(this) {
        mDirtyFlags = mDirtyFlags or 0x20L
      }
    return true
    }
    return false
  }

  private fun onChangeViewModelIsProfileDestination(androidxLiveDataBoolean: LiveData<Boolean>?, propertyId: Int): Boolean {
    if (propertyId == 0) {
        synchronized(this) {
        mDirtyFlags = mDirtyFlags or 0x40L
      }
    return true
    }
    return false
  }

  // localFieldId values match the registration ids used in executeBindings, with 0 and 4 being the
  // divider bindings. Unknown ids return false.
  override fun onFieldChange(localFieldId: Int, observable: Any?, fieldId: Int): Boolean {
    when (localFieldId) {
      0 -> return onChangeAudienceDivider(observable as LayoutDividerWithOffsetBinding?, fieldId)
      1 -> return onChangeViewModelIsPageDestination(observable as LiveData<Boolean>?, fieldId)
      2 -> return onChangeViewModelEmbeddable(observable as MutableLiveData<Boolean>?, fieldId)
      3 -> return onChangeViewModelDestination(observable as LiveData<FacebookDestination>?, fieldId)
      4 -> return onChangePrivacyDivider(observable as LayoutDividerWithOffsetBinding?, fieldId)
      5 -> return onChangeViewModelDescription(observable as MutableLiveData<String>?, fieldId)
      6 -> return onChangeViewModelIsProfileDestination(observable as LiveData<Boolean>?, fieldId)
    }
    return false
  }

  // The lifecycle owner is passed on so the included divider bindings observe LiveData under the
  // same owner.
  override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
    super.setLifecycleOwner(lifecycleOwner)
    privacyDivider.setLifecycleOwner(lifecycleOwner)
    audienceDivider.setLifecycleOwner(lifecycleOwner)
  }

  // Only variable id 20 is accepted and routed to setViewModel; any other id returns false.
  override fun setVariable(variableId: Int, variable: Any?): Boolean {
    var variableSet: Boolean = true
    if (20 == variableId) {
        setViewModel(variable as FacebookDestinationViewModel?)
    } else {
      variableSet = false
    }
    return variableSet
  }

  // Setting bit 0x80, which sits in every LiveData block mask, makes the next pass re-register all
  // LiveData against the new view model.
  override fun setViewModel(viewModel: FacebookDestinationViewModel?) {
    this.viewModel = viewModel
    synchronized(this) {
        mDirtyFlags = mDirtyFlags or 0x80L
    }
    notifyPropertyChanged(20)
    requestRebind()
  }

  companion object {
    private val sIncludes: ViewDataBinding.IncludedLayouts
    val sViewsWithIds: SparseIntArray
    init {
        // The root layout, at index 0, includes the divider layout twice, at view indices 8 and 9,
        // matching the two divider bindings in the constructor.
        sIncludes = ViewDataBinding.IncludedLayouts(19)
        sIncludes.setIncludes(
        0, 
                arrayOf("layout_divider_with_offset", "layout_divider_with_offset"), 
                intArrayOf(8, 9
        ), 
                intArrayOf(R.layout.layout_divider_with_offset, R.layout.layout_divider_with_offset
        )
        )
        // Maps view ids to array indices 10 through 18 for views that are stored but not bound to
        // data.
        sViewsWithIds = SparseIntArray()
        sViewsWithIds.put(R.id.toolbar, 10)
        sViewsWithIds.put(R.id.startGuide, 11)
        sViewsWithIds.put(R.id.endGuide, 12)
        sViewsWithIds.put(R.id.eventTitleBgView, 13)
        sViewsWithIds.put(R.id.eventTitleView, 14)
        sViewsWithIds.put(R.id.privacySettingsTextView, 15)
        sViewsWithIds.put(R.id.privacySettingsBgView, 16)
        sViewsWithIds.put(R.id.audienceTargetingTextView, 17)
        sViewsWithIds.put(R.id.audienceTargetingBgView, 18)
    }
  }
}
