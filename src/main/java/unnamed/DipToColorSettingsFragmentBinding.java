/*
 * Shows the dip-to-colour duration from the view model. Any of setViewModel, a change of the
 * observed viewState LiveData, or invalidateAll sets dirty bits and requests a rebind.
 * executeBindings clears them and writes the stored duration to the value text and the bar. This
 * binding touches the colour preview and the bar only as fields, apart from setting the bar's
 * progress.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.SeekBarBindingAdapter;
import androidx.lifecycle.LiveData;

import com.ralvalix.multicam.R;
import com.ralvalix.multicam.settings.presentation.transition_type.diptocolor.DipToColorViewModel;

public class DipToColorSettingsFragmentBinding extends DipToColorSettingsBinding {

    // Views with an id and no expression, with their slot in the bindings array.
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.colorPreview, 1);
        sViewsWithIds.put(R.id.seekBar, 2);
    }

    // The duration's value.
    private final TextView mboundView3;

    // bit 0: view state changed, bit 1: view model changed, bit 2: full rebind
    private long mDirtyFlags = -1L;

    public DipToColorSettingsFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // 4 slots: the root at 0, the preview at 1, the bar at 2 and the value text at 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private DipToColorSettingsFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (ImageView) bindings[1], (AppCompatSeekBar) bindings[2]);
        ((View) bindings[0]).setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting only the full-rebind bit is enough, since executeBindings acts on any of the
            // three bits.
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
            setViewModel((DipToColorViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable DipToColorViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(20);
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only the viewState LiveData (local field 0) sets the state bit; other notifications are
        // ignored.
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
        // Flags are copied and cleared under the lock, so a change during this pass schedules
        // another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DipToColorViewModel viewModel = mViewModel;
        if ((dirtyFlags & 0x7L) != 0) {
            LiveData<DipToColorViewState> viewState = viewModel != null ? viewModel.getViewState() : null;
            // Moves the observer to the current view model's LiveData, so a swapped-out view
            // model's state no longer triggers rebinds.
            updateLiveDataRegistration(0, viewState);
            DipToColorViewState state = viewState != null ? viewState.getValue() : null;
            // Without a view model or a state value, the text and the bar keep what they showed
            // last.
            if (state != null) {
                TextBindings.setText(mboundView3, state.getTransition().getDurationMs());
                // The duration in milliseconds is used directly as the progress. The bar's
                // positions are therefore milliseconds, the same unit in which the seek bar
                // listener saves them.
                SeekBarBindingAdapter.setProgress(seekBar, state.getTransition().getDurationMs());
            }
        }
    }
}
