package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.ralvalix.multicam.R;
import com.ralvalix.multicam.settings.presentation.transition_type.edgewipe.EdgeWipeViewModel;

/**
 * Binding of fragment_edgewipe_settings. The layout holds only the views the screen uses; the
 * parent's other views stay null.
 */
public class EdgeWipeSettingsFragmentBinding extends EdgeWipeBinding {

    // Views with an id and no expression, with their slot in the bindings array.
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.seekBar, 1);
        sViewsWithIds.put(R.id.intensitySeekBar, 2);
        sViewsWithIds.put(R.id.enabledSwitch, 3);
        sViewsWithIds.put(R.id.directionGroup, 4);
        sViewsWithIds.put(R.id.reverseSwitch, 5);
    }

    // The view model is not read by any expression of the layout, so only the first pass is pending.
    private long mDirtyFlags;

    public EdgeWipeSettingsFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private EdgeWipeSettingsFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, null, null, null, null, null, (AppCompatSeekBar) bindings[1], null, null,
            null, null, null, null, null, (AppCompatSeekBar) bindings[2], null, null, null, (SwitchMaterial) bindings[3],
            (RadioGroup) bindings[4], null, null, null, (SwitchMaterial) bindings[5], null, null);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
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
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
