/*
 * Binds a layout whose only mapped view is a card view. Dirty state lives in mDirtyFlags under the
 * instance lock: invalidateAll sets it to 1 and requests a rebind, hasPendingBindings reports any
 * nonzero value, and executeBindings resets it to zero.
 */
package unnamed;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralvalix.multicam.R;

public class CardBinding extends CardBindingBase {

    // views
    public final CardView cardView;

    /**
     * Starts at -1, so the binding counts as dirty until the constructor's invalidateAll sets it
     * to 1.
     */
    public long mDirtyFlags = -1L;

    public CardBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // One binding slot is mapped, and index 0 holds the card view.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null);
        cardView = (CardView) bindings[0];
        cardView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Reports every variable id as accepted without storing anything.
        return true;
    }

}
