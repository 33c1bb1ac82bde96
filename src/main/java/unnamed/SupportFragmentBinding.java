/*
 * Concrete binding for the support screen's layout, which has no variables. It finds the two
 * buttons by id and hands them to FragmentSupportBinding. Its bind pass only clears the pending
 * flag.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class SupportFragmentBinding extends FragmentSupportBinding {

    /**
     * Maps view ids to slots in the array that mapBindings fills: slot 1 holds the help-website
     * button, slot 2 the contact button, and slot 0 the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(com.ralvalix.multicam.R.id.helpWebsiteButton, 1);
        sViewsWithIds.put(com.ralvalix.multicam.R.id.contactSupportButton, 2);
    }

    // The layout has no variables, so only the first pass is pending.
    private long mDirtyFlags;

    public SupportFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private SupportFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // These casts rely on the slots above. If either id is not a Button in the layout,
        // construction fails with ClassCastException.
        super(bindingComponent, root, 0, (Button) bindings[1], (Button) bindings[2]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the only bit in use, so hasPendingBindings stays true until executeBindings
            // runs once.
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
        // There are no variables, so every id is refused.
        return false;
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
