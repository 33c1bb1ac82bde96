package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvalix.ce.golive.presentation.record.backup.BackupQualityViewModel;
import com.ralvalix.multicam.R;

/**
 * Binding of fragment_backup_quality, the camera backup (SD card) quality list (the go-live mapper builds it by this name).
 */
public class FragmentBackupQualityBinding extends ViewDataBinding {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.listView, 1);
    }

    public final RecyclerView listView;

    @Bindable
    protected BackupQualityViewModel mViewModel;

    // The view model is not read by any expression of the layout, so only the first pass is pending.
    private long mDirtyFlags;

    public FragmentBackupQualityBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private FragmentBackupQualityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.listView = (RecyclerView) bindings[1];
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
            setViewModel((BackupQualityViewModel) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable BackupQualityViewModel viewModel) {
        this.mViewModel = viewModel;
    }

    @Nullable
    public BackupQualityViewModel getViewModel() {
        return mViewModel;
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
