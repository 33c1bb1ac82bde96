/*
 * Concrete binding for the cross-fade screen: the constructor maps the inflated views into slots,
 * a bit mask records what changed, and executeBindings reads the view model's settings LiveData
 * and writes the transition's duration in milliseconds into the seek bar's progress. Setting the
 * view model or a change in the LiveData's value sets a flag, and the next bind clears all flags.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.SeekBarBindingAdapter;
import androidx.lifecycle.LiveData;

import com.ralvalix.multicam.R;
import com.ralvalix.multicam.settings.presentation.transition_type.crossfade.CrossFadeViewModel;

public class CrossFadeSettingsFragmentBinding extends CrossFadeSettingsBinding {

    // Views with an id and no expression, with their slot in the bindings array.
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot 1 is the seek bar; slot 0, the root, is not listed here.
        sViewsWithIds.put(R.id.seekBar, 1);
    }

    // bit 0: settings state changed, bit 1: view model changed, bit 2: full rebind
    private long mDirtyFlags = -1L;

    public CrossFadeSettingsFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private CrossFadeSettingsFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field: the settings LiveData, registered under id 0 in
        // executeBindings.
        super(bindingComponent, root, 1, (AppCompatSeekBar) bindings[1]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Sets the full-rebind flag so the first pass binds everything.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, since a full rebind covers every other change.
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
            setViewModel((CrossFadeViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable CrossFadeViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(20);
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only a value change of the LiveData at local field 0 marks the settings dirty; other
        // notifications are not handled.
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
        CrossFadeViewModel viewModel = mViewModel;
        int durationMs = 0;
        // 0x7 covers all three flags, so any change sets the progress; with no view model or no
        // state yet it is set to 0.
        if ((dirtyFlags & 0x7L) != 0) {
            LiveData<CrossFadeSettingsState> settingsState = viewModel != null ? viewModel.getSettingsState() : null;
            // Registering on each pass moves the observation to the current view model's LiveData.
            updateLiveDataRegistration(0, settingsState);
            CrossFadeSettingsState state = settingsState != null ? settingsState.getValue() : null;
            if (state != null) {
                durationMs = state.getTransition().getDurationMs();
            }
            SeekBarBindingAdapter.setProgress(this.seekBar, durationMs);
        }
    }
}
