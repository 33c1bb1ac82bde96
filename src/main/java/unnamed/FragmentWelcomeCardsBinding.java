/*
 * Binds the welcome-cards layout's action button to a WelcomeCardsViewModel. Each bind pass sets
 * the button's click listener, so a click dispatches the OpenAddOverShoulder production command to
 * the view model of that pass. setViewModel stores the view model and sets a dirty bit, and the
 * constructor's invalidateAll sets another. executeBindings clears them before attaching the
 * listener.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.ralvalix.mevo_list.presentation.onboarding.WelcomeCardsViewModel;
import com.ralvalix.multicam.R;

public class FragmentWelcomeCardsBinding extends WelcomeCardsBinding {

    // The next button leads to the welcome's first steps (the handler's openOnboardingFirstSteps).
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.actionButton, 1);
    }

    /**
     * The view in slot 1 of the bindings array, the only view besides the root that this binding
     * keeps.
     */
    private final View actionButton;
    private long mDirtyFlags;

    public FragmentWelcomeCardsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private FragmentWelcomeCardsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        actionButton = (View) bindings[1];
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
            setViewModel((WelcomeCardsViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable WelcomeCardsViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Any non-zero flag keeps hasPendingBindings true until the next pass clears it.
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
        // The lambda captures this local copy, so a click reaches the view model of the last pass
        // even if mViewModel changes before the next one; a null view model removes the listener.
        final WelcomeCardsViewModel viewModel = mViewModel;
        actionButton.setOnClickListener(viewModel == null ? null
                : v -> viewModel.dispatch(ProductionAction.ProductionCommand.OpenAddOverShoulder.INSTANCE));
    }
}
