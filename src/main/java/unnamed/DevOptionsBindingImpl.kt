/*
 * Binds the developer-options screen to a DevOptionsViewModel. It observes the model's
 * inputQuality, devSettings and streamingQuality LiveData, copies their values into switches, a
 * seek bar, an edit text and item subtitles, and routes clicks back to the model. LiveData
 * callbacks, setViewModel and invalidateAll set bits in mDirtyFlags and request a rebind.
 * executeBindings then takes and clears those bits and refreshes only the views whose masks match.
 * Click listeners carry numeric ids that onClick dispatches to a ScreenEvent or a settings use
 * case, and the included toolbar binding is invalidated, given the lifecycle owner and executed
 * with this one.
 */
package unnamed

import android.os.Build
import android.util.SparseIntArray
import android.view.View
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.appcompat.widget.SwitchCompat
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import com.google.android.material.switchmaterial.SwitchMaterial
import com.ralvalix.ce.common_ui.presentation.widget.TwoLineItemView
import com.ralvalix.mevo_list.ui.dev.DevOptionsViewModel
import com.ralvalix.multicam.BR
import com.ralvalix.multicam.R
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import com.ralvalix.mevo_list.ui.dev.DevOptionsViewModel.ScreenEvent
import unnamed.LatestFirmwareUrlMapper as ResetDefaultUrlFunction
import unnamed.SettingsTransformer as OverrideSourceLatencyFunction
import unnamed.LogErrorReference as DevOptionsErrorHandler

/**
 * bindings holds the 23 views found by mapBindings, indexed as the casts here and the fields below
 * show. The 3 is the number of observed LiveData slots, which are local field ids 0 to 2 in
 * onFieldChange and updateLiveDataRegistration.
 */
class DevOptionsBindingImpl private constructor(
    component: DataBindingComponent?,
    root: View,
    bindings: Array<out Any?>
) : BaseDevOptionsBinding(
    component, root,
    3,
    bindings[4] as SwitchMaterial,
    bindings[7] as SwitchMaterial,
    bindings[3] as SwitchMaterial,
    bindings[2] as SwitchMaterial,
    bindings[13] as TextView,
    bindings[14] as AppCompatSeekBar,
    bindings[17] as TwoLineItemView,
    bindings[8] as AppCompatEditText,
    bindings[19] as TwoLineItemView,
    bindings[20] as TwoLineItemView,
    bindings[22] as TextView,
    bindings[9] as TextView,
    bindings[1] as SwitchMaterial,
    bindings[18] as TwoLineItemView,
    bindings[6] as SwitchMaterial
),
    CheckedListener.CheckedHandler,
    OnClickListener.OnClickCallback {

    /**
     * Index 21 is the included toolbar layout, placed there by INCLUDES.
     */
    private val toolbarBinding: LayoutToolbarBinding = bindings[21] as LayoutToolbarBinding
    /**
     * Index 0 is the root LinearLayout, which contains the toolbar include.
     */
    private val mainLayout: LinearLayout = bindings[0] as LinearLayout
    private val overrideSourceLatencySwitch: SwitchCompat = bindings[10] as SwitchCompat
    private val maxConnectedMevoLimitItem: TwoLineItemView = bindings[11] as TwoLineItemView
    private val preferredVideoDecoderTypeItem: TwoLineItemView = bindings[12] as TwoLineItemView
    private val useNsdManagerSwitch: SwitchMaterial = bindings[15] as SwitchMaterial
    private val hideNetworkNotificationsSwitch: SwitchMaterial = bindings[16] as SwitchMaterial
    private val mvtpSourceLatencyItem: TwoLineItemView = bindings[5] as TwoLineItemView

    /**
     * The second argument is the id passed back as listenerId. onClick switches on it, so each
     * click id must stay unique and match its when branch.
     */
    private val useNsdManagerCheckedListener: CompoundButton.OnCheckedChangeListener = CheckedListener(this, 6)
    private val resetLatestFwCdnUrlClickListener: View.OnClickListener = OnClickListener(this, 8)
    private val fontsDebugCheckedListener: CompoundButton.OnCheckedChangeListener = CheckedListener(this, 3)
    private val hideNetworkNotificationsCheckedListener: CompoundButton.OnCheckedChangeListener = CheckedListener(this, 7)
    private val overrideSourceLatencyClickListener: View.OnClickListener = OnClickListener(this, 9)
    private val showDebug3DCropCheckedListener: CompoundButton.OnCheckedChangeListener = CheckedListener(this, 12)
    private val fmpDebugLayerCheckedListener: CompoundButton.OnCheckedChangeListener = CheckedListener(this, 2)
    /**
     * Id 14 is attached to cropPreviewItem and posts ScreenEvent.CheckFirmwareUpdate in onClick.
     */
    private val cropPreviewClickListener: View.OnClickListener = OnClickListener(this, 14)
    private val maxConnectedMevoLimitClickListener: View.OnClickListener = OnClickListener(this, 10)
    private val mvtpSourceLatencyClickListener: View.OnClickListener = OnClickListener(this, 5)
    private val showMevoFwVersionCheckedListener: CompoundButton.OnCheckedChangeListener = CheckedListener(this, 4)
    private val preferredVideoDecoderTypeClickListener: View.OnClickListener = OnClickListener(this, 11)
    private val hevcCheckedListener: CompoundButton.OnCheckedChangeListener = CheckedListener(this, 13)
    /**
     * Id 15 is attached to captureVideoConfig and posts ScreenEvent.ShareLogFile.
     */
    private val captureVideoConfigClickListener: View.OnClickListener = OnClickListener(this, 15)
    private val showDebugStatisticsCheckedListener: CompoundButton.OnCheckedChangeListener = CheckedListener(this, 1)

    // Bits: 1 inputQuality, 2 devSettings, 4 streamingQuality, 8 viewModel, 16 everything else
    private var mDirtyFlags: Long = -1

    /**
     * Collects 23 views from the inflated root: tagged views by their binding index, the toolbar
     * include at 21 via INCLUDES, and mvtpSettingsTextView at 22 via VIEWS_WITH_IDS.
     */
    constructor(
        component: DataBindingComponent?,
        root: View
    ) : this(component, root, ViewDataBinding.mapBindings(component, root, 23, INCLUDES, VIEWS_WITH_IDS))

    /**
     * mapBindings finds views through their layout tags, so the tags are cleared once the views
     * are held. Tagging the root with R.id.dataBinding lets DataBindingUtil.getBinding return this
     * instance.
     */
    init {
        showDebugStatisticsSwitch.tag = null
        hevcSwitch.tag = null
        fontsDebugSwitch.tag = null
        fmpDebugLayerSwitch.tag = null
        bitrateMbpsText.tag = null
        bitrateSeekbar.tag = null
        inputQuality.tag = null
        latestFwCdnUrlEditText.tag = null
        cropPreviewItem.tag = null
        captureVideoConfig.tag = null
        // Makes this binding the toolbar's container, so the toolbar's rebind requests go through
        // this binding.
        setContainedBinding(toolbarBinding)
        mainLayout.tag = null
        overrideSourceLatencySwitch.tag = null
        maxConnectedMevoLimitItem.tag = null
        preferredVideoDecoderTypeItem.tag = null
        useNsdManagerSwitch.tag = null
        hideNetworkNotificationsSwitch.tag = null
        mvtpSourceLatencyItem.tag = null
        resetLatestFwCdnUrlText.tag = null
        showMevoFwVersionSwitch.tag = null
        captureQuality.tag = null
        showDebug3DCropSwitch.tag = null
        root.setTag(R.id.dataBinding, this)
        // Replaces the initial -1 flags with 16. Bit 16 falls in every mask of executeBindings, so
        // the first pass binds all views and attaches all listeners.
        invalidateAll()
    }

    companion object {

        /**
         * The include sits inside view 0, and its binding lands at index 21 of bindings.
         */
        private val INCLUDES: ViewDataBinding.IncludedLayouts = ViewDataBinding.IncludedLayouts(23).apply {
            setIncludes(
                0,
                arrayOf("layout_toolbar"),
                intArrayOf(21),
                intArrayOf(R.layout.layout_toolbar)
            )
        }

        /**
         * mvtpSettingsTextView is located by its view id rather than a tag and stored at index 22.
         */
        private val VIEWS_WITH_IDS: SparseIntArray = SparseIntArray().apply {
            put(R.id.mvtpSettingsTextView, 22)
        }
    }

    /**
     * Pending if any dirty bit is set here or the toolbar has work of its own; the flags are read
     * under the same lock that writers use.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        if (toolbarBinding.hasPendingBindings()) {
            return true
        }
        return false
    }

    /**
     * Sets exactly bit 16, dropping the other bits; nothing is lost because bit 16 matches every
     * mask in executeBindings.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 16
        }
        toolbarBinding.invalidateAll()
        requestRebind()
    }

    /**
     * localFieldId is the slot given to updateLiveDataRegistration (0 inputQuality, 1 devSettings,
     * 2 streamingQuality). Returning true makes the binding schedule a rebind, and unknown slots
     * return false.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> return onChangeInputQuality(`object` as LiveData<VideoResolution>, fieldId)
            1 -> return onChangeDevSettings(`object` as LiveData<DevSettings>, fieldId)
            2 -> return onChangeStreamingQuality(`object` as LiveData<VideoPreset>, fieldId)
        }
        return false
    }

    /**
     * LiveData reports whole-value changes as BR._all, which marks bit 1. Other field ids return
     * false, so no rebind is requested.
     */
    private fun onChangeInputQuality(
        inputQuality: LiveData<VideoResolution>,
        fieldId: Int
    ): Boolean {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 1L
            }
            return true
        }
        return false
    }

    /**
     * Same rule as onChangeInputQuality, marking bit 2.
     */
    private fun onChangeDevSettings(
        devSettings: LiveData<DevSettings>,
        fieldId: Int
    ): Boolean {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 2L
            }
            return true
        }
        return false
    }

    /**
     * Same rule, marking bit 4.
     */
    private fun onChangeStreamingQuality(
        streamingQuality: LiveData<VideoPreset>,
        fieldId: Int
    ): Boolean {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 4L
            }
            return true
        }
        return false
    }

    /**
     * Forwards the owner to the toolbar, so LiveData in both bindings is observed under the same
     * lifecycle.
     */
    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        super.setLifecycleOwner(lifecycleOwner)
        toolbarBinding.lifecycleOwner = lifecycleOwner
    }

    /**
     * Returns false for ids other than 20, so the caller learns this layout has no such variable.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        when (variableId) {
            // viewModel variable
            20 -> {
                setViewModel(variable as DevOptionsViewModel?)
            }
            else -> return false
        }
        return true
    }

    /**
     * Bit 8 is in the inputQuality, devSettings and streamingQuality masks, so a new model
     * re-registers all three LiveData and refreshes their views. It does not re-attach the
     * listeners, which need bit 16.
     */
    override fun setViewModel(viewModel: DevOptionsViewModel?) {
        this.viewModel = viewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 8L
        }
        notifyPropertyChanged(20)
        requestRebind()
    }

    override fun executeBindings() {
        // The flags are copied and cleared under the lock before any view is touched. A change
        // arriving during this pass sets fresh bits and gets its own rebind.
        val dirtyFlagsLocal: Long = synchronized(this) {
            val flags = mDirtyFlags
            mDirtyFlags = 0
            flags
        }
        // These defaults (false, 0, null) are what the views show when the model or its settings
        // value is null.
        val viewModelLocal = viewModel
        var latestFwCdnUrl: String? = null
        var fmpDebugLayer = false
        var preferredVideoDecoderType: VideoDecoderType? = null
        var showDebugStatistics = false
        var streamingQualityValue: VideoPreset? = null
        var inputQualityValue: VideoResolution? = null
        var showDebug3DCrop = false
        var hideNetworkNotifications = false
        var overrideMvtpSourceLatency = false
        var bitrateKbps = 0
        var maxConnectedMevoLimitText: String? = null
        var useNsdManager = false
        var fontsDebug = false
        var useHevc = false
        var mvtpSourceLatencyText: String? = null
        var showMevoFwVersion = false

        // 0x1f is any known bit. Each LiveData is re-read under its own bit plus 8 and 16. For
        // example, flags of 2 from a devSettings change give 2 and 0x19 = 0, so only the
        // devSettings block runs.
        if ((dirtyFlagsLocal and 0x1fL) != 0L) {
            if ((dirtyFlagsLocal and 0x19L) != 0L) {
                val inputQualityData = viewModelLocal?.inputQuality
                // Re-registering slot 0 moves the observer to the current model's LiveData, or
                // removes it when the model is null, so later changes reach onFieldChange.
                updateLiveDataRegistration(0, inputQualityData)
                inputQualityValue = inputQualityData?.value
            }
            if ((dirtyFlagsLocal and 0x1aL) != 0L) {
                val devSettingsData = viewModelLocal?.devSettings
                updateLiveDataRegistration(1, devSettingsData)
                val devSettingsValue = devSettingsData?.value
                var mvtpSourceLatencyMs = 0
                var maxConnectedMevoLimit = 0
                if (devSettingsValue != null) {
                    // Several locals take settings with other names. For example, hevcSwitch shows
                    // drawRealTransitionCrop and fontsDebugSwitch shows drawAllScenesToPgmFrame.
                    latestFwCdnUrl = devSettingsValue.latestFwCdnUrl
                    overrideMvtpSourceLatency = devSettingsValue.overrideMvtpSourceLatency
                    fmpDebugLayer = devSettingsValue.drawDebugInfoToPgmFrame
                    useNsdManager = devSettingsValue.useNsdManager
                    showDebug3DCrop = devSettingsValue.showCropPreview
                    mvtpSourceLatencyMs = devSettingsValue.mvtpSourceLatencyMs
                    bitrateKbps = devSettingsValue.hevcInputBitrateKbps
                    preferredVideoDecoderType = devSettingsValue.preferredVideoDecType
                    showDebugStatistics = devSettingsValue.showDebugStatistics
                    fontsDebug = devSettingsValue.drawAllScenesToPgmFrame
                    showMevoFwVersion = devSettingsValue.showMevoFwVersion
                    useHevc = devSettingsValue.drawRealTransitionCrop
                    maxConnectedMevoLimit = devSettingsValue.maxConnectedMevoLimit
                    hideNetworkNotifications = devSettingsValue.hideNetworkNotifications
                }
                // Both texts are set even with null settings ("0"), so the !! reads below, run
                // under the same 0x1a mask, always succeed.
                mvtpSourceLatencyText = mvtpSourceLatencyMs.toString()
                maxConnectedMevoLimitText = maxConnectedMevoLimit.toString()
            }
            if ((dirtyFlagsLocal and 0x1cL) != 0L) {
                val streamingQualityData = viewModelLocal?.streamingQuality
                updateLiveDataRegistration(2, streamingQualityData)
                streamingQualityValue = streamingQualityData?.value
            }
        }

        if ((dirtyFlagsLocal and 0x1aL) != 0L) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(showDebugStatisticsSwitch, showDebugStatistics)
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(hevcSwitch, useHevc)
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(fontsDebugSwitch, fontsDebug)
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(fmpDebugLayerSwitch, fmpDebugLayer)
            // Converts kbps to Mbps as a double, e.g. 4500 becomes 4.5 for format_mbps.
            bitrateMbpsText.text = bitrateMbpsText.context
                .getString(R.string.format_mbps, bitrateKbps.toDouble() / 1000)
            // The seekbar range is 0 to 10000 kbps, set before the progress, which is clamped to it.
            bitrateSeekbar.max = 10000
            androidx.databinding.adapters.SeekBarBindingAdapter.setProgress(bitrateSeekbar, bitrateKbps)
            val editText = latestFwCdnUrlEditText
            // setText runs only when the text differs, so a rebind while the user types does not
            // reset the cursor; after a replacement the cursor goes to the end. A null URL never
            // equals the text, so it clears the field and puts the cursor at 0.
            if (editText.text.toString() != latestFwCdnUrl) {
                editText.setText(latestFwCdnUrl)
                editText.setSelection(latestFwCdnUrl?.length ?: 0)
            }
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(overrideSourceLatencySwitch, overrideMvtpSourceLatency)
            maxConnectedMevoLimitItem.setSubtitle(maxConnectedMevoLimitText!!)
            // The subtitle is empty when settings or the decoder type are null.
            preferredVideoDecoderTypeItem.setSubtitle(preferredVideoDecoderType?.toString() ?: "")
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(useNsdManagerSwitch, useNsdManager)
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(hideNetworkNotificationsSwitch, hideNetworkNotifications)
            mvtpSourceLatencyItem.setSubtitle(mvtpSourceLatencyText!!)
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(showMevoFwVersionSwitch, showMevoFwVersion)
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(showDebug3DCropSwitch, showDebug3DCrop)
        }
        // Listeners, the enabled state and the seek bar minimum are set only on a full invalidate
        // (bit 16), since the listener objects never change.
        if ((dirtyFlagsLocal and 0x10L) != 0L) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(showDebugStatisticsSwitch, showDebugStatisticsCheckedListener, null)
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(hevcSwitch, hevcCheckedListener, null)
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(fontsDebugSwitch, fontsDebugCheckedListener, null)
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(fmpDebugLayerSwitch, fmpDebugLayerCheckedListener, null)
            bitrateSeekbar.isEnabled = true
            cropPreviewItem.setOnClickListener(cropPreviewClickListener)
            captureVideoConfig.setOnClickListener(captureVideoConfigClickListener)
            overrideSourceLatencySwitch.setOnClickListener(overrideSourceLatencyClickListener)
            maxConnectedMevoLimitItem.setOnClickListener(maxConnectedMevoLimitClickListener)
            preferredVideoDecoderTypeItem.setOnClickListener(preferredVideoDecoderTypeClickListener)
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(useNsdManagerSwitch, useNsdManagerCheckedListener, null)
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(hideNetworkNotificationsSwitch, hideNetworkNotificationsCheckedListener, null)
            mvtpSourceLatencyItem.setOnClickListener(mvtpSourceLatencyClickListener)
            resetLatestFwCdnUrlText.setOnClickListener(resetLatestFwCdnUrlClickListener)
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(showMevoFwVersionSwitch, showMevoFwVersionCheckedListener, null)
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(showDebug3DCropSwitch, showDebug3DCropCheckedListener, null)
            // SeekBar.setMin exists only from API 26; below that the minimum stays at its default
            // of 0.
            if (Build.VERSION.SDK_INT >= 26) {
                bitrateSeekbar.min = 0
            }
        }
        // The subtitle changes only for a non-null value, so a null inputQuality keeps the
        // previous text. The bitrate argument uses integer division, e.g. 5001 / 2 gives 2500.
        if ((dirtyFlagsLocal and 0x19L) != 0L) {
            val view = inputQuality
            if (inputQualityValue != null) {
                val string = view.context.getString(
                    R.string.input_bitrate_dev_option,
                    view.context.getString(inputQualityValue.toNameRes()),
                    inputQualityValue.videoBitrateKbps / 2
                )
                view.setSubtitle(string)
            }
        }
        // Likewise, a null streamingQuality leaves the old subtitle in place.
        if ((dirtyFlagsLocal and 0x1cL) != 0L) {
            val view = captureQuality
            if (streamingQualityValue != null) {
                view.setSubtitle(streamingQualityValue.toShortDetailStr(view.context))
            }
        }
        // The toolbar's own bindings run after this layout's views are updated.
        executeBindingsOn(this.toolbarBinding)
    }

    override fun onCheckChanged(listenerId: Int, value: Boolean) {
    }

    /**
     * Each branch does nothing while viewModel is null. The ScreenEvent branches read
     * devSettings.value!!, so they require the settings LiveData to hold a value at click time.
     */
    override fun onClick(listenerId: Int, view: View?) {
        when (listenerId) {
            // Id 5, from mvtpSourceLatencyItem, posts the current mvtpSourceLatencyMs.
            5 -> {
                val model = viewModel
                if (model != null) {
                    model.screenEvents.castAndSetEvent(
                        ScreenEvent.MvtpSourceLatency(model.devSettings.value!!.mvtpSourceLatencyMs)
                    )
                }
            }
            // Id 8, from resetLatestFwCdnUrlText, loads the settings and hands them to
            // ResetDefaultUrlFunction, built on the use case, to produce the Completable. Errors
            // go to DevOptionsErrorHandler, and adding the subscription to compositeDisposable
            // means disposing that composite cancels it.
            8 -> {
                val model = viewModel
                if (model != null) {
                    val useCase = model.resetLatestFwUrlUseCase
                    val completable = useCase.getDevSettingsUseCase.getSettings()
                        .flatMapCompletable(ResetDefaultUrlFunction(useCase))
                    completable.applySchedulers()
                        .subscribeBy(onError = DevOptionsErrorHandler)
                        .addTo(model.compositeDisposable)
                }
            }
            // Id 9 is a click on overrideSourceLatencySwitch and runs the toggle use case the same
            // way. The switch's checked state is set again from devSettings on the next rebind.
            9 -> {
                val model = viewModel
                if (model != null) {
                    val useCase = model.toggleOverrideVideoSourceLatencyUseCase
                    val completable = useCase.getDevSettingsUseCase.getSettings()
                        .flatMapCompletable(OverrideSourceLatencyFunction(useCase))
                    completable.applySchedulers().subscribeSafe()
                        .addTo(model.compositeDisposable)
                }
            }
            // Ids 10 and 11 post the current maxConnectedMevoLimit and preferredVideoDecType the
            // same way.
            10 -> {
                val model = viewModel
                if (model != null) {
                    model.screenEvents.castAndSetEvent(
                        ScreenEvent.MaxConnectedMevoLimit(model.devSettings.value!!.maxConnectedMevoLimit)
                    )
                }
            }
            11 -> {
                val model = viewModel
                if (model != null) {
                    model.screenEvents.castAndSetEvent(
                        ScreenEvent.PreferredVideoDecType(model.devSettings.value!!.preferredVideoDecType)
                    )
                }
            }
            14 -> {
                val model = viewModel
                if (model != null) {
                    model.screenEvents.castAndSetEvent(ScreenEvent.CheckFirmwareUpdate)
                }
            }
            15 -> {
                val model = viewModel
                if (model != null) {
                    model.screenEvents.castAndSetEvent(ScreenEvent.ShareLogFile)
                }
            }
        }
    }
}
