/*
 * Binds the header row. sViewsWithIds gives the two buttons fixed slots, so mapBindings finds them
 * by their ids, and the constructor hands them to the base class. The dirty flags track whether a
 * pass is pending. executeBindings writes no view, so an item that is set is only stored and
 * announced.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class ListItemTopHeaderBindingImpl extends ListItemTopHeaderBinding {

  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // These slot numbers must match the casts in the private constructor: slot 0 is the root, 1 is
    // btnSettings and 2 is btnMore.
    sViewsWithIds.put(com.ralvalix.multicam.R.id.btnSettings, 1);
    sViewsWithIds.put(com.ralvalix.multicam.R.id.btnMore, 2);
  }

  // 0x1: item set, 0x2: full rebind.
  private long mDirtyFlags = 0xffffffffffffffffL;

  public ListItemTopHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }

  private ListItemTopHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (TextView) bindings[1], (TextView) bindings[2]);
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
    if (6 == variableId) {
      setItem((MevoListItem.TopHeaderItem) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setItem(@Nullable MevoListItem.TopHeaderItem item) {
    this.mItem = item;
    // Sets bit 0x1 without asking for a rebind, so hasPendingBindings stays true until some other
    // pass runs executeBindings.
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(6);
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
