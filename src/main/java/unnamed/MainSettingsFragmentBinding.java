/*
 * Connects the main settings menu's eight rows to the view model. The constructor collects the
 * rows through the sViewsWithIds table, and setViewModel marks the binding dirty and asks for a
 * rebind. executeBindings then puts one click listener on each row. The listeners capture the
 * model that was present at that pass, so a new model takes effect only after the next
 * executeBindings.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.ralvalix.multicam.R;
import com.ralvalix.multicam.settings.presentation.main.MainSettingsViewModel;
import com.ralvalix.multicam.settings.presentation.main.MainSettingsViewModel.NavigationTarget;

public class MainSettingsFragmentBinding extends FragmentMainSettingsBinding {

    // The menu rows: the first four emit the view model's navigation targets through its states; the
    // view model has no target for the other four, which send their screens' commands as a layout's click expression would.
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.inputQualityItem, 1);
        sViewsWithIds.put(R.id.licensesItem, 2);
        sViewsWithIds.put(R.id.aboutItem, 3);
        sViewsWithIds.put(R.id.devOptionsItem, 4);
        sViewsWithIds.put(R.id.latencyItem, 5);
        sViewsWithIds.put(R.id.cropSettingsItem, 6);
        sViewsWithIds.put(R.id.transitionTypeItem, 7);
        sViewsWithIds.put(R.id.supportItem, 8);
    }

    private final View[] rows;
    private final NavigationTarget[] targets = {NavigationTarget.QualityTarget.INSTANCE, NavigationTarget.LicensesTarget.INSTANCE,
            NavigationTarget.ThirdTarget.INSTANCE, NavigationTarget.FourthTarget.INSTANCE};
    private final ProductionMessage[] commands = {ProductionAction.ProductionCommand.OpenOverShoulderLatency.INSTANCE,
            ProductionAction.ProductionCommand.OpenPreset.INSTANCE, ProductionAction.ProductionCommand.NavigateBack.INSTANCE,
            ProductionAction.ProductionCommand.ShowHelp.INSTANCE};

    /**
     * Bit 0x1 means a new view model and 0x2 a full invalidation. Any set bit makes
     * hasPendingBindings true, and executeBindings clears all of them under the same lock.
     */
    private long mDirtyFlags;

    public MainSettingsFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // The 9 sizes the array that mapBindings fills: slot 0 plus the eight slots the table
        // numbers 1 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private MainSettingsFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Slots 1 to 8 become rows[0] to rows[7] in table order, so rows[0] is inputQualityItem
        // and rows[7] is supportItem.
        rows = new View[] {(View) bindings[1], (View) bindings[2], (View) bindings[3], (View) bindings[4], (View) bindings[5],
                (View) bindings[6], (View) bindings[7], (View) bindings[8]};
        ((View) bindings[0]).setTag(null);
        // Tags the root so that the data binding library can find this binding again from the
        // view.
        setRootTag(root);
        // Forces a first executeBindings. With no view model set yet, that pass sets every row's
        // listener to null.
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
        // Nothing is observed here, because the constructor passed 0 local fields to the
        // superclass.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // The model is read once, so all eight listeners set in one pass share the same model.
        final MainSettingsViewModel viewModel = mViewModel;
        // Row i gets targets[i]. For example, i = 1 gives rows[1], licensesItem, which emits
        // LicensesTarget.
        for (int i = 0; i < targets.length; i++) {
            final NavigationTarget target = targets[i];
            rows[i].setOnClickListener(viewModel == null ? null : v -> LiveDataExtensionsKt.castAndSetEvent(viewModel.getStates(), target));
        }
        for (int i = 0; i < commands.length; i++) {
            final ProductionMessage command = commands[i];
            // The commands start after the targets: commands[0] goes to rows[4], latencyItem, and
            // commands[3] goes to rows[7], supportItem. A null model removes the listener.
            rows[targets.length + i].setOnClickListener(viewModel == null ? null : v -> viewModel.dispatch(command));
        }
    }
}
