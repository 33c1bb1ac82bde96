/*
 * Rebinds the edge-wipe settings screen on three triggers: setViewModel, a change of the uiState
 * LiveData, or invalidateAll. Each sets dirty bits and requests a rebind. executeBindings then
 * copies the duration, its bounds, the feathering and both switch states into the views. The bars'
 * ranges come from the state too, so one pass can move both the bounds and the progress.
 */
package unnamed;

import android.os.Build;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.SeekBarBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.ralvalix.multicam.R;
import com.ralvalix.multicam.settings.presentation.transition_type.edgewipe.EdgeWipeViewModel;

/**
 * Binding of fragment_edgewipe_settings: the duration (value, bar and its bounds), the intensity bar, the flip-flop and
 * reverse switches from the view model's uiState, as the slide screen's binding shows its own. The layout holds only
 * the views the screen uses; the parent's other views stay null.
 */
public class EdgeWipeSettingsFragmentBinding extends EdgeWipeBinding {

    // Views with an id and no expression, with their slot in the bindings array.
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The direction group has an id but no expression, so this map gives it slot 9 instead of
        // a binding tag.
        sViewsWithIds.put(R.id.directionGroup, 9);
    }

    // bit 0: ui state changed, bit 1: view model changed, bit 2: full rebind
    private long mDirtyFlags = -1L;

    public EdgeWipeSettingsFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // 10 slots: the root at 0, the bound views at 1 to 8, and the direction group at 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    private EdgeWipeSettingsFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent's constructor takes every view of the screen in a fixed order, and null fills
        // the positions this layout has no view for. The single local field is the uiState
        // LiveData.
        super(bindingComponent, root, 1, null, null, null, (TextView) bindings[1], null, (AppCompatSeekBar) bindings[2], null, null,
            (TextView) bindings[3], null, null, (TextView) bindings[4], null, (AppCompatSeekBar) bindings[5], null, null, null,
            (SwitchMaterial) bindings[7], (RadioGroup) bindings[9], null, null, (TextView) bindings[6], (SwitchMaterial) bindings[8],
            null, null);
        ((View) bindings[0]).setTag(null);
        // Clears the binding tags of the eight bound views in slots 1 to 8.
        for (int i = 1; i <= 8; i++) {
            ((View) bindings[i]).setTag(null);
        }
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // 20 is the view model's variable id, as in the other screens' bindings.
        if (20 == variableId) {
            setViewModel((EdgeWipeViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable EdgeWipeViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(20);
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId == 0 && fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        EdgeWipeViewModel viewModel = this.viewModel;
        if ((dirtyFlags & 0x7L) != 0) {
            LiveData<ViewState> uiState = viewModel != null ? viewModel.getUiState() : null;
            // Moves the observer onto the current view model's uiState, so only that LiveData
            // triggers later rebinds.
            updateLiveDataRegistration(0, uiState);
            ViewState state = uiState != null ? uiState.getValue() : null;
            // Without a view model or a state value, every view keeps what it last showed.
            if (state == null) {
                return;
            }
            TextBindings.setText(valueText, state.getDuration());
            TextBindings.setText(minLabel, state.getMinValueMs());
            TextBindings.setText(maxLabel, state.getMaxValueMs());
            // The max is set before the progress so the progress is not clamped to the old max.
            // For example, with max 1000 and a new max 2000, a duration of 1500 would otherwise be
            // cut to 1000.
            seekBar.setMax(state.getMaxValueMs());
            SeekBarBindingAdapter.setProgress(seekBar, state.getDuration());
            TextViewBindingAdapter.setText(minLabel2, String.valueOf(state.getMinFeathering()));
            intensitySeekBar.setMax(state.getMaxFeathering());
            SeekBarBindingAdapter.setProgress(intensitySeekBar, state.getFeathering());
            CompoundButtonBindingAdapter.setChecked(enabledSwitch, state.getFlipflop());
            CompoundButtonBindingAdapter.setChecked(reverseSwitch, state.getRevers());
            // setMin exists only from API 26, so below it the bars keep their default minimum and
            // only the label shows the state's minimum. Since it runs after setProgress, a
            // progress below the new minimum is raised to that minimum.
            if (Build.VERSION.SDK_INT >= 26) {
                seekBar.setMin(state.getMinValueMs());
                intensitySeekBar.setMin(state.getMinFeathering());
            }
        }
    }
}
