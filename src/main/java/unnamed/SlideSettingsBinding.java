/*
 * Data-binding class for the slide-transition settings screen. It maps the layout's views into a
 * 21-slot array and observes the view model's ui-state LiveData. From that state it fills the
 * duration limits, the duration and the flip-flop and reverse switches. Changes set bits in
 * mDirtyFlags under the instance lock, and requestRebind later runs executeBindings. That method
 * snapshots and clears the flags, then updates only the parts they mark. Clicks on the action
 * button come back through onClick and launch a coroutine in the view model's scope.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.ralvalix.multicam.R;
import com.ralvalix.multicam.settings.presentation.transition_type.slide.SlideViewModel;

import java.util.Objects;

public class SlideSettingsBinding extends SlideBinding implements OnClickListener.OnClickCallback {
    /**
     * Maps view ids without bound expressions to their slots 8 to 20 in the array that mapBindings
     * fills.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    // bit 0: ui state changed, bit 1: view model changed, bit 2: full rebind
    public long                                        mDirtyFlags = -1L;
    public final ConstraintLayout                      rootLayout;
    public final View.OnClickListener                  mCallback;

    static {
        sViewsWithIds.put(R.id.toolbar, 8);
        sViewsWithIds.put(R.id.startPadding, 9);
        sViewsWithIds.put(R.id.endPadding, 10);
        sViewsWithIds.put(R.id.durationSection, 11);
        sViewsWithIds.put(R.id.durationTopSection, 12);
        sViewsWithIds.put(R.id.durationTitle, 13);
        sViewsWithIds.put(R.id.durationBotSection, 14);
        sViewsWithIds.put(R.id.directionTitle, 15);
        sViewsWithIds.put(R.id.layoutHorizontal, 16);
        sViewsWithIds.put(R.id.layoutLeft, 17);
        sViewsWithIds.put(R.id.layoutRight, 18);
        sViewsWithIds.put(R.id.layoutUp, 19);
        sViewsWithIds.put(R.id.layoutDown, 20);
    }

    public SlideSettingsBinding(final DataBindingComponent dataBindingComponent, final View view) {
        // The 21 sizes the view array to cover slots 0 to 20.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 21, null, sViewsWithIds));
    }

    private SlideSettingsBinding(final DataBindingComponent dataBindingComponent, final View view, final Object[] array) {
        // The 1 reserves one observed-field slot, used as slot 0 for the ui-state LiveData.
        super(dataBindingComponent, view, 1, (TextView) array[15], (Flow) array[14], (TextView) array[5], (TextView) array[3], (Flow) array[11], (AppCompatSeekBar) array[4], (TextView) array[13], (Flow) array[12], (TextView) array[2], (Guideline) array[10], (SwitchMaterial) array[7], (AppCompatRadioButton) array[20], (RadioGroup) array[16], (AppCompatRadioButton) array[17], (AppCompatRadioButton) array[18], (AppCompatRadioButton) array[19], (TextView) array[1], (SwitchMaterial) array[6], (Guideline) array[9], (MaterialToolbar) array[8]);
        // Once the array holds the bound views, their tags are cleared; the root view is then
        // tagged with this binding under R.id.dataBinding.
        this.durationMaxText  .setTag(null);
        this.durationMinText  .setTag(null);
        this.durationSeekBar  .setTag(null);
        this.durationValueText.setTag(null);
        this.flipFlopSwitch   .setTag(null);
        this.rootLayout = (ConstraintLayout) array[0];
        this.rootLayout       .setTag(null);
        this.actionButton     .setTag(null);
        this.reverseSwitch    .setTag(null);
        view.setTag(R.id.dataBinding, this);
        // Listener id 1 routes clicks back into onClick with that id.
        this.mCallback = new OnClickListener(this, 1);
        // Sets the full-rebind bit and schedules the first executeBindings.
        this.invalidateAll();
    }

    /**
     * The listener id and view are ignored. With no view model the click does nothing; otherwise
     * SlideCollectCoroutine runs in the view model's scope.
     */
    @Override
    public final void onClick(final int n, final View view) {
        final SlideViewModel viewModel = this.mViewModel;
        if (viewModel != null) {
            Objects.requireNonNull(viewModel);
            CoroutineLaunchUtils.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), null, 0, new SlideCollectCoroutine(viewModel, null), 3, null);
        }
    }

    @Override
    public void executeBindings() {
        long n;
        final LiveData<ViewState2> liveData;
        synchronized (this) {
            // Taking and clearing the flags under the lock means changes made during binding stay
            // pending for the next pass.
            n = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final SlideViewModel viewModel = this.mViewModel;
        // Any of the three dirty bits refreshes the state-driven views. For example, a LiveData
        // update sets only bit 0, giving n2 = 1: the texts and switches refresh, but the bit-2
        // setup below is skipped.
        long n2 = n & 0x7L;
        boolean b;
        boolean b2;
        boolean b3;
        boolean b4;
        int maxValueMs;
        int duration;
        int minValueMs;
        int n4;
        if (n2 != 0L) {
            if (viewModel != null) {
                liveData = viewModel.getUiState();
            }
            else {
                liveData = null;
            }
            // Moves observation in slot 0 to the current view model's LiveData, or drops it when
            // there is none, so later emissions reach onFieldChange.
            this.updateLiveDataRegistration(0, liveData);
            ViewState2 state;
            if (liveData != null) {
                state = liveData.getValue();
            }
            else {
                state = null;
            }
            b = false;
            b2 = false;
            b3 = false;
            b4 = false;
            maxValueMs = 0;
            duration = 0;
            minValueMs = 0;
            // A null state leaves every value at 0 or false.
            if (state != null) {
                minValueMs = state.getMinValueMs();
                b3 = state.getFlipflop();
                duration = state.getDuration();
                maxValueMs = state.getMaxValueMs();
                b4 = state.getRevers();
            }
            int n3;
            // n4 is 1 only while flip-flop is off, and it drives the reverse switch's enabled
            // state below.
            if (b3) {
                n3 = 0;
            }
            else {
                n3 = 1;
            }
            b2 = b4;
            b = b3;
            n4 = n3;
        }
        else {
            b = false;
            b2 = false;
            maxValueMs = 0;
            duration = 0;
            minValueMs = 0;
            n4 = 0;
        }
        if (n2 != 0L) {
            TextBindings.setText(this.durationMaxText, maxValueMs);
            TextBindings.setText(this.durationMinText, minValueMs);
            // The maximum is set before the progress, so the new duration isn't clamped to the old
            // maximum.
            this.durationSeekBar.setMax(maxValueMs);
            androidx.databinding.adapters.SeekBarBindingAdapter.setProgress(this.durationSeekBar, duration);
            TextBindings.setText(this.durationValueText, duration);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.flipFlopSwitch, b);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.reverseSwitch, b2);
            // reverse is only available while flip-flop is off
            this.reverseSwitch.setEnabled(n4 != 0);
            // SeekBar.setMin exists only from API 26; older devices keep the default minimum.
            if (android.os.Build.VERSION.SDK_INT >= 26) {
                this.durationSeekBar.setMin(minValueMs);
            }
        }
        // Bit 2 is set only by invalidateAll or by the initial all-ones flags, so seek bar
        // activation and the click listener are set once per full rebind.
        if ((n & 0x4L) != 0x0L) {
            UiExtensionsKt.bindActivated(this.durationSeekBar, true);
            this.actionButton.setOnClickListener(this.mCallback);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        // Assigning 4 overwrites the other bits, since the full-rebind bit already makes
        // executeBindings refresh everything.
        synchronized (this) {
            this.mDirtyFlags = 4L;
        }
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(final int n, final Object o, final int n2) {
        // Only local field 0 with field id 0 marks the ui state dirty and returns true; any other
        // report returns false.
        if (n != 0) {
            return false;
        }
        if (n2 == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(final int n, final Object o) {
        boolean b = true;
        // 20: binding id of the view model variable
        if (20 == n) {
            this.setViewModel((SlideViewModel) o);
        }
        else {
            b = false;
        }
        return b;
    }

    @Override
    public void setViewModel(final SlideViewModel viewModel) {
        // Stores the model, sets bit 1, announces property 20 and schedules a rebind, which
        // re-registers the LiveData of the new model.
        this.mViewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(20);
        this.requestRebind();
    }
}
