/*
 * Binds a layout that has no bound expressions. mapBindings finds only the root, whose tag is
 * cleared. invalidateAll sets a single dirty bit, and executeBindings clears that bit again
 * without writing any view.
 */
package unnamed;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class ListItemSearchingForMevosBindingImpl extends ListItemSearchingForMevosBinding {

  // Nothing in the layout is bound, so only the first full pass is pending.
  private long mDirtyFlags = 0xffffffffffffffffL;

  public ListItemSearchingForMevosBindingImpl(@Nullable DataBindingComponent bindingComponent, View root) {
    // There is one slot, and index 0 is the root. No include table or id table is passed, so
    // nothing else is mapped.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
  }

  private ListItemSearchingForMevosBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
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
    // The binding has no variables, so every id returns false.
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
