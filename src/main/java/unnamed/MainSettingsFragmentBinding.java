package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.ralvalix.multicam.R;
import com.ralvalix.multicam.settings.presentation.main.MainSettingsViewModel;
import com.ralvalix.multicam.settings.presentation.main.MainSettingsViewModel.NavigationTarget;

public class MainSettingsFragmentBinding extends FragmentMainSettingsBinding {

    // The menu rows, each emitting its navigation target through the view model's states.
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.inputQualityItem, 1);
        sViewsWithIds.put(R.id.licensesItem, 2);
        sViewsWithIds.put(R.id.aboutItem, 3);
        sViewsWithIds.put(R.id.devOptionsItem, 4);
    }

    private final View[] rows;
    private final NavigationTarget[] targets = {NavigationTarget.QualityTarget.INSTANCE, NavigationTarget.LicensesTarget.INSTANCE,
            NavigationTarget.ThirdTarget.INSTANCE, NavigationTarget.FourthTarget.INSTANCE};

    private long mDirtyFlags;

    public MainSettingsFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private MainSettingsFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        rows = new View[] {(View) bindings[1], (View) bindings[2], (View) bindings[3], (View) bindings[4]};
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
            setViewModel((MainSettingsViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable MainSettingsViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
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
        final MainSettingsViewModel viewModel = mViewModel;
        for (int i = 0; i < rows.length; i++) {
            final NavigationTarget target = targets[i];
            rows[i].setOnClickListener(viewModel == null ? null : v -> LiveDataExtensionsKt.castAndSetEvent(viewModel.getStates(), target));
        }
    }
}
