/*
 * Binds a settings screen layout to a MevoSettingsViewModel: it maps the inflated views into
 * fields, turns two row clicks into view-model calls, and copies the view state from a LiveData
 * into a title, two switches and several visibilities. All pending work lives in the mDirtyFlags
 * bitmask, guarded by synchronized(this). setViewModel, onFieldChange and invalidateAll set bits
 * and request a rebind, and executeBindings later takes and clears the bits and applies only the
 * parts they mark. The constructor ends with invalidateAll, so the first executeBindings attaches
 * the click listeners. Eight included layouts are invalidated, executed and given the lifecycle
 * owner along with this binding.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.ralvalix.ce.common_ui.presentation.widget.TwoLineItemView;
import com.ralvalix.ce.presentation.mevo_settings.MevoSettingsViewModel;

public class MevoSettingsFragmentBinding extends FragmentMevoSettingsBinding implements OnClickListener.OnClickCallback {

    /**
     * Says which layouts are included and at which view indices; it is sized 69, like the view
     * array built by mapBindings.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to indices 18 to 68 of the mapped view array, for views found by id rather
     * than by a binding tag.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Bitmask of pending work: bits 0x1 to 0x80 follow local field ids 0 to 7 (see onFieldChange),
     * 0x100 marks a new view model and 0x200 a full invalidation. Outside the constructor it is
     * read and written under synchronized(this).
     */
    public long mDirtyFlags;
    public final LayoutToolbarBinding includedLayoutToolbar;
    public final LinearLayout linearLayoutRoot;
    public final ConstraintLayout layoutContent;
    /**
     * Click listeners with ids 2 and 1, attached to the about row and the empty card row in
     * executeBindings; the ids match the branches of onClick.
     */
    public final View.OnClickListener mCallback2;
    public final View.OnClickListener mCallback1;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(69);
        ViewDataBinding.IncludedLayouts includes = sIncludes;
        // The toolbar layout is included at index 10 under the root (index 0), and seven divider
        // layouts sit at indices 11 to 17 under the content layout (index 1).
        includes.setIncludes(0, new String[]{"layout_toolbar"}, new int[]{10}, new int[]{com.ralvalix.multicam.R.layout.layout_toolbar});
        includes.setIncludes(1, new String[]{"layout_divider_with_offset", "layout_divider_with_offset", "layout_divider_with_offset", "layout_divider_with_offset", "layout_divider_with_offset", "layout_divider_with_offset", "layout_divider_with_offset"}, new int[]{11, 12, 13, 14, 15, 16, 17}, new int[]{com.ralvalix.multicam.R.layout.layout_divider_with_offset, com.ralvalix.multicam.R.layout.layout_divider_with_offset, com.ralvalix.multicam.R.layout.layout_divider_with_offset, com.ralvalix.multicam.R.layout.layout_divider_with_offset, com.ralvalix.multicam.R.layout.layout_divider_with_offset, com.ralvalix.multicam.R.layout.layout_divider_with_offset, com.ralvalix.multicam.R.layout.layout_divider_with_offset});
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Each put pairs a view id with its slot in the mapped array; for example, the stats list
        // lands at index 18 and is cast to RecyclerView in the constructor.
        sparseIntArray.put(com.ralvalix.multicam.R.id.mevoStatsListView, 18);
        sViewsWithIds.put(com.ralvalix.multicam.R.id.mainFlow, 19);
        sViewsWithIds.put(com.ralvalix.multicam.R.id.basicSettingsTopSpace, 20);
        sViewsWithIds.put(com.ralvalix.multicam.R.id.basicSettingsBottomSpace, 21);
        sViewsWithIds.put(com.ralvalix.multicam.R.id.basicSettingsTitle, 22);
        sViewsWithIds.put(com.ralvalix.multicam.R.id.basicSettingsFlow, 23);
        sViewsWithIds.put(com.ralvalix.multicam.R.id.cameraName, 24);
        sViewsWithIds.put(com.ralvalix.multicam.R.id.passwordSwitch, 25);
        sViewsWithIds.put(com.ralvalix.multicam.R.id.passwordHint, 26);
        sViewsWithIds.put(com.ralvalix.multicam.R.id.mevoButtonBottomSpace, 27);
        sViewsWithIds.put(com.ralvalix.multicam.R.id.mevoButtonSectionTitle, 28);
        sViewsWithIds.put(com.ralvalix.multicam.R.id.quickActionFlow, 29);
        sViewsWithIds.put(com.ralvalix.multicam.R.id.quickAction, 30);
        sViewsWithIds.put(com.ralvalix.multicam.R.id.quickActionHint, 31);
        sViewsWithIds.put(com.ralvalix.multicam.R.id.startupSoundFlow, 32);
        sViewsWithIds.put(com.ralvalix.multicam.R.id.startupSound, 33);
        sViewsWithIds.put(com.ralvalix.multicam.R.id.startupSoundToggleGroup, 34);
        sViewsWithIds.put(com.ralvalix.multicam.R.id.startupSoundMuted, 35);
        sViewsWithIds.put(com.ralvalix.multicam.R.id.startupSoundLow, 36);
        sViewsWithIds.put(com.ralvalix.multicam.R.id.startupSoundHigh, 37);
        sViewsWithIds.put(com.ralvalix.multicam.R.id.startupSoundToggle, 38);
        sViewsWithIds.put(com.ralvalix.multicam.R.id.startupSoundHint, 39);
        sViewsWithIds.put(com.ralvalix.multicam.R.id.lightRingTopSpace, 40);
        sViewsWithIds.put(com.ralvalix.multicam.R.id.lightRingBottomSpace, 41);
        sViewsWithIds.put(com.ralvalix.multicam.R.id.lightRingFlow, 42);
        sViewsWithIds.put(com.ralvalix.multicam.R.id.lightRingMode, 43);
        sViewsWithIds.put(com.ralvalix.multicam.R.id.lightRingColor, 44);
        sViewsWithIds.put(com.ralvalix.multicam.R.id.lightRingBrightness, 45);
        sViewsWithIds.put(com.ralvalix.multicam.R.id.lightRingBrightnessControlsFlow, 46);
        sViewsWithIds.put(com.ralvalix.multicam.R.id.iconBrightnessSmall, 47);
        sViewsWithIds.put(com.ralvalix.multicam.R.id.iconBrightnessBig, 48);
        sViewsWithIds.put(com.ralvalix.multicam.R.id.backLedBrightness, 49);
        sViewsWithIds.put(com.ralvalix.multicam.R.id.backLedBrightnessControlsFlow, 50);
        sViewsWithIds.put(com.ralvalix.multicam.R.id.iconBackBrightnessSmall, 51);
        sViewsWithIds.put(com.ralvalix.multicam.R.id.iconBackBrightnessBig, 52);
        sViewsWithIds.put(com.ralvalix.multicam.R.id.powerSectionTitle, 53);
        sViewsWithIds.put(com.ralvalix.multicam.R.id.powerFlow, 54);
        sViewsWithIds.put(com.ralvalix.multicam.R.id.autoTurnOffToggle, 55);
        sViewsWithIds.put(com.ralvalix.multicam.R.id.autoTurnOffHint, 56);
        sViewsWithIds.put(com.ralvalix.multicam.R.id.powerBottomSpace, 57);
        sViewsWithIds.put(com.ralvalix.multicam.R.id.autoWideFlow, 58);
        sViewsWithIds.put(com.ralvalix.multicam.R.id.autoWideToggle, 59);
        sViewsWithIds.put(com.ralvalix.multicam.R.id.autoWideHint, 60);
        sViewsWithIds.put(com.ralvalix.multicam.R.id.aboutMevoTopSpace, 61);
        sViewsWithIds.put(com.ralvalix.multicam.R.id.aboutMevoFlow, 62);
        sViewsWithIds.put(com.ralvalix.multicam.R.id.resetTopSpace, 63);
        sViewsWithIds.put(com.ralvalix.multicam.R.id.resetFlow, 64);
        sViewsWithIds.put(com.ralvalix.multicam.R.id.resetToFactoryDefault, 65);
        sViewsWithIds.put(com.ralvalix.multicam.R.id.resetToFactoryDefaultHint, 66);
        sViewsWithIds.put(com.ralvalix.multicam.R.id.turnMevoOffButtonTopSpace, 67);
        sViewsWithIds.put(com.ralvalix.multicam.R.id.turnOffMevoButton, 68);
    }

    public MevoSettingsFragmentBinding(DataBindingComponent component, View view) {
        // mapBindings walks the view tree once and returns an array of 69 views and included
        // bindings, which the private constructor unpacks by index.
        this(component, view, mapBindings(component, view, 69, sIncludes, sViewsWithIds));
    }

    private MevoSettingsFragmentBinding(DataBindingComponent component, View view, Object[] obj) {
        // The 8 passed to the superclass is the count of local observable field ids, matching ids
        // 0 to 7 in onFieldChange. Each obj index is cast to the type of the field it fills, so
        // these indices must agree with sIncludes and sViewsWithIds.
        super(component, view, 8, (TwoLineItemView) obj[9], (Flow) obj[62], (Space) obj[61], (TextView) obj[56], (SwitchMaterial) obj[55], (Flow) obj[58], (TextView) obj[60], (SwitchMaterial) obj[59], (TwoLineItemView) obj[49], (Flow) obj[50], (LayoutDividerWithOffsetBinding) obj[15], (AppCompatSeekBar) obj[5], (Space) obj[21], (Flow) obj[23], (TextView) obj[22], (Space) obj[20], (TwoLineItemView) obj[24], (LayoutDividerWithOffsetBinding) obj[11], (LayoutDividerWithOffsetBinding) obj[12], (LayoutDividerWithOffsetBinding) obj[13], (LayoutDividerWithOffsetBinding) obj[16], (LayoutDividerWithOffsetBinding) obj[17], (TwoLineItemView) obj[2], (ImageView) obj[52], (ImageView) obj[51], (ImageView) obj[48], (ImageView) obj[47], (Space) obj[41], (TwoLineItemView) obj[45], (Flow) obj[46], (AppCompatSeekBar) obj[4], (TwoLineItemView) obj[44], (LayoutDividerWithOffsetBinding) obj[14], (Flow) obj[42], (TwoLineItemView) obj[43], (TextView) obj[3], (Space) obj[40], (Flow) obj[19], (Space) obj[27], (TextView) obj[28], (RecyclerView) obj[18], (TextView) obj[26], (SwitchMaterial) obj[25], (Space) obj[57], (SwitchMaterial) obj[6], (Flow) obj[54], (TextView) obj[8], (SwitchMaterial) obj[7], (TextView) obj[53], (TwoLineItemView) obj[30], (Flow) obj[29], (TextView) obj[31], (Flow) obj[64], (TwoLineItemView) obj[65], (TextView) obj[66], (Space) obj[63], (TwoLineItemView) obj[33], (Flow) obj[32], (Button) obj[37], (TextView) obj[39], (Button) obj[36], (Button) obj[35], (SwitchMaterial) obj[38], (MaterialButtonToggleGroup) obj[34], (Space) obj[67], (TextView) obj[68]);
        // All bits are set here, but invalidateAll at the end of the constructor replaces them
        // with 0x200.
        this.mDirtyFlags = -1;
        // Clearing a tag removes the binding marker that mapBindings used to find that view.
        // Included bindings, when present, are registered with setContainedBinding instead.
        this.aboutMevo.setTag(null);
        if (this.basicSettingsBottomDividerLayout != null) {
            setContainedBinding(this.basicSettingsBottomDividerLayout);
        }
        this.backLedBrightnessSeekBar.setTag(null);
        if (this.dividerBottom != null) {
            setContainedBinding(this.dividerBottom);
        }
        if (this.backLedBrightnessDivider != null) {
            setContainedBinding(this.backLedBrightnessDivider);
        }
        if (this.dividerLightRing != null) {
            setContainedBinding(this.dividerLightRing);
        }
        if (this.dividerMiddle != null) {
            setContainedBinding(this.dividerMiddle);
        }
        if (this.dividerPowerSection != null) {
            setContainedBinding(this.dividerPowerSection);
        }
        this.emptyCardItemView.setTag(null);
        this.lightRingBrightnessSeekBar.setTag(null);
        if (this.lightRingColorDivider != null) {
            setContainedBinding(this.lightRingColorDivider);
        }
        this.lightRingTitle.setTag(null);
        // Built at index 10 by the include set up in the static block; it is the one included
        // binding held in a field declared in this class.
        this.includedLayoutToolbar = (LayoutToolbarBinding) obj[10];
        if (this.includedLayoutToolbar != null) {
            setContainedBinding(this.includedLayoutToolbar);
        }
        this.linearLayoutRoot = (LinearLayout) obj[0];
        this.linearLayoutRoot.setTag(null);
        this.layoutContent = (ConstraintLayout) obj[1];
        this.layoutContent.setTag(null);
        this.powerExternalUsbSwitch.setTag(null);
        this.powerModeHint.setTag(null);
        this.powerOnOffUsbSwitch.setTag(null);
        // Storing the binding under the dataBinding tag lets the data binding library find it
        // again from the root view.
        view.setTag(com.ralvalix.multicam.R.id.dataBinding, this);
        // The callbacks are created before invalidateAll, so the first executeBindings has
        // listeners to attach.
        this.mCallback2 = new OnClickListener(this, 2);
        this.mCallback1 = new OnClickListener(this, 1);
        // Schedules the first rebind with bit 0x200, so the listeners and the view state are
        // applied in one pass.
        invalidateAll();
    }

    @Override
    public final void onClick(int i, View view) {
        // Id 1 comes from the empty card row and id 2 from the about row; with no view model set,
        // a click does nothing.
        if (i == 1) {
            MevoSettingsViewModel mevoSettingsViewModel = this.viewModel;
            boolean hasViewModel = mevoSettingsViewModel != null;
            if (hasViewModel) {
                // The card row asks the view model whether a card can be formatted.
                mevoSettingsViewModel.checkBeforeFormatSdCard();
            }
        } else if (i == 2) {
            MevoSettingsViewModel mevoSettingsViewModel2 = this.viewModel;
            boolean hasViewModel2 = mevoSettingsViewModel2 != null;
            if (hasViewModel2) {
                // Dispatches a MevoSettingsToMevoAbout action that carries the view model's mevo
                // id.
                mevoSettingsViewModel2.dispatch(new ProductionAction.ProductionCommand.MevoSettingsToMevoAbout(mevoSettingsViewModel2.getMevoId()));
            }
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // The bits are copied and cleared under the lock, so a change that arrives while the views
        // are being updated sets fresh bits for another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        MevoSettingsViewModel mevoSettingsViewModel = this.viewModel;
        // Bits 0x40 (state LiveData) and 0x100 (view model) both require re-reading the state.
        long stateDirtyFlags = dirtyFlags & 0x340L;
        MevoSettingsViewState state = null;
        String lightRingTitleText = null;
        boolean powerChargingVisible = false;
        boolean powerChargingEnabled;
        boolean powerModeVisible;
        boolean powerModeEnabled;
        // Example: after setViewModel alone the flags are 0x100. Since 0x100 & 0x340 is nonzero
        // the state is re-read, since 0x100 & 0x200 is zero the listeners are not re-attached, and
        // since 0x100 & 832 is nonzero the views are updated.
        if (stateDirtyFlags != 0) {
            // With no view model the LiveData is null and the registration for id 6 is dropped.
            // Every flag then stays false: the power rows are hidden, both switches are unchecked
            // and the light ring title is used.
            LiveData<MevoSettingsViewState> liveData = mevoSettingsViewModel != null ? mevoSettingsViewModel.getViewState() : null;
            // Registering under local id 6 means a new LiveData value arrives through
            // onFieldChange as bit 0x40, which reruns this block.
            updateLiveDataRegistration(6, liveData);
            if (liveData != null) {
                state = liveData.getValue();
            }
            boolean hasStatusLights = false;
            if (state != null) {
                powerChargingVisible = state.getShowPowerExternalUsbDevice();
                powerModeEnabled = state.getPowerOnOffWithUsbCable();
                powerChargingEnabled = state.getPowerExternalUsbDevice();
                hasStatusLights = state.isMevoStart();
                powerModeVisible = state.getShowPowerOnOffWithUsbCable();
            } else {
                powerModeEnabled = false;
                powerChargingEnabled = false;
                powerModeVisible = false;
            }
            if (stateDirtyFlags != 0) {
                dirtyFlags |= hasStatusLights ? 2048 : 1024;
            }
            // isMevoStart picks the title: true gives the status lights string, while false or a
            // missing state gives the light ring string.
            lightRingTitleText = this.lightRingTitle.getResources().getString(hasStatusLights ? com.ralvalix.multicam.R.string.mevo_settings_status_lights_title : com.ralvalix.multicam.R.string.mevo_settings_light_ring_title);
        } else {
            powerModeEnabled = false;
            powerChargingEnabled = false;
            powerModeVisible = false;
        }
        // Bit 0x200 is only set by invalidateAll(), so listeners are attached once.
        if ((dirtyFlags & 512) != 0) {
            this.aboutMevo.setOnClickListener(this.mCallback2);
            UiExtensionsKt.bindActivated(this.backLedBrightnessSeekBar, true);
            this.emptyCardItemView.setOnClickListener(this.mCallback1);
            UiExtensionsKt.bindActivated(this.lightRingBrightnessSeekBar, true);
        }
        // 832 is 0x340, the same mask as stateDirtyFlags, so the views are written exactly when
        // the values above were recomputed.
        if ((dirtyFlags & 832) != 0) {
            // The middle divider shares its visibility with the external USB switch, and the power
            // section divider shares it with the power-mode switch and hint.
            UiExtensionsKt.bindVisibleOrGone(this.dividerMiddle.getRoot(), powerChargingVisible);
            UiExtensionsKt.bindVisibleOrGone(this.dividerPowerSection.getRoot(), powerModeVisible);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.lightRingTitle, lightRingTitleText);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.powerExternalUsbSwitch, powerChargingEnabled);
            UiExtensionsKt.bindVisibleOrGone(this.powerExternalUsbSwitch, powerChargingVisible);
            UiExtensionsKt.bindVisibleOrGone(this.powerModeHint, powerModeVisible);
            UiExtensionsKt.bindVisibleOrGone(this.powerOnOffUsbSwitch, powerModeVisible);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.powerOnOffUsbSwitch, powerModeEnabled);
        }
        // The eight included bindings run their own pending work after this binding's views are
        // updated.
        executeBindingsOn(this.includedLayoutToolbar);
        executeBindingsOn(this.dividerBottom);
        executeBindingsOn(this.backLedBrightnessDivider);
        executeBindingsOn(this.dividerLightRing);
        executeBindingsOn(this.lightRingColorDivider);
        executeBindingsOn(this.basicSettingsBottomDividerLayout);
        executeBindingsOn(this.dividerMiddle);
        executeBindingsOn(this.dividerPowerSection);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // The binding counts as pending if its own bits are set or if any of the eight included
        // bindings still has pending work; the checks stop at the first true.
        if (this.includedLayoutToolbar.hasPendingBindings() || this.dividerBottom.hasPendingBindings() || this.backLedBrightnessDivider.hasPendingBindings() || this.dividerLightRing.hasPendingBindings() || this.lightRingColorDivider.hasPendingBindings() || this.basicSettingsBottomDividerLayout.hasPendingBindings() || this.dividerMiddle.hasPendingBindings()) {
            return true;
        }
        return this.dividerPowerSection.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This is an assignment, not an OR: any pending bits are replaced by 0x200, which the
            // 0x340 mask in executeBindings still treats as needing the state and view updates.
            this.mDirtyFlags = 512;
        }
        // Each included binding is invalidated too, so the rebind refreshes the whole screen.
        this.includedLayoutToolbar.invalidateAll();
        this.dividerBottom.invalidateAll();
        this.backLedBrightnessDivider.invalidateAll();
        this.dividerLightRing.invalidateAll();
        this.lightRingColorDivider.invalidateAll();
        this.basicSettingsBottomDividerLayout.invalidateAll();
        this.dividerMiddle.invalidateAll();
        this.dividerPowerSection.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int i, Object obj, int fieldId) {
        // Each local field id i from 0 to 7 sets bit 1 << i (for example, id 3 sets 8), but only
        // for fieldId 0; id 6 is the view state LiveData registered in executeBindings. A true
        // result tells the library to schedule a rebind, while ids above 7 return false.
        if (i == 0) {
            if (fieldId != 0) {
                return false;
            }
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        } else if (i == 1) {
            if (fieldId != 0) {
                return false;
            }
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        } else if (i == 2) {
            if (fieldId != 0) {
                return false;
            }
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        } else if (i == 3) {
            if (fieldId != 0) {
                return false;
            }
            synchronized (this) {
                this.mDirtyFlags |= 8;
            }
            return true;
        } else if (i == 4) {
            if (fieldId != 0) {
                return false;
            }
            synchronized (this) {
                this.mDirtyFlags |= 16;
            }
            return true;
        } else if (i == 5) {
            if (fieldId != 0) {
                return false;
            }
            synchronized (this) {
                this.mDirtyFlags |= 32;
            }
            return true;
        } else if (i == 6) {
            if (fieldId != 0) {
                return false;
            }
            synchronized (this) {
                this.mDirtyFlags |= 64;
            }
            return true;
        } else if (i != 7) {
            return false;
        } else {
            if (fieldId != 0) {
                return false;
            }
            synchronized (this) {
                this.mDirtyFlags |= 128;
            }
            return true;
        }
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Passing the owner to every included binding makes their LiveData observation follow the
        // same lifecycle as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        this.includedLayoutToolbar.setLifecycleOwner(lifecycleOwner);
        this.dividerBottom.setLifecycleOwner(lifecycleOwner);
        this.backLedBrightnessDivider.setLifecycleOwner(lifecycleOwner);
        this.dividerLightRing.setLifecycleOwner(lifecycleOwner);
        this.lightRingColorDivider.setLifecycleOwner(lifecycleOwner);
        this.basicSettingsBottomDividerLayout.setLifecycleOwner(lifecycleOwner);
        this.dividerMiddle.setLifecycleOwner(lifecycleOwner);
        this.dividerPowerSection.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int i, Object obj) {
        // Only variable id 21 is accepted, the id that setViewModel reports through
        // notifyPropertyChanged. Any other id returns false and leaves the binding unchanged, and
        // a value that is not a MevoSettingsViewModel fails the cast.
        if (21 != i) {
            return false;
        }
        setViewModel((MevoSettingsViewModel) obj);
        return true;
    }

    @Override
    public void setViewModel(MevoSettingsViewModel mevoSettingsViewModel) {
        // A null view model is accepted; executeBindings then treats the state as missing.
        this.viewModel = mevoSettingsViewModel;
        synchronized (this) {
            // Bit 0x100 makes the next executeBindings re-read the state from the new model
            // without re-attaching the listeners.
            this.mDirtyFlags |= 256;
        }
        notifyPropertyChanged(21);
        requestRebind();
    }
}
