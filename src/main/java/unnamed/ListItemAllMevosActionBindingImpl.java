/*
 * Drives the connect-all row's single button from its item. The button is visible only when the
 * item asks for it, and its text reads connect-all or disconnect-all. setItem, or setVariable with
 * id 1, stores the item, sets bit 0x1 and requests a rebind. executeBindings takes and clears the
 * bits under the lock, then sets visibility and text together.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class ListItemAllMevosActionBindingImpl extends ListItemAllMevosActionBinding {

  // 0x1: item set, 0x2: full rebind.
  private long mDirtyFlags = 0xffffffffffffffffL;

  public ListItemAllMevosActionBindingImpl(@Nullable DataBindingComponent bindingComponent, View root) {
    // There are two slots: the root at 0 and the button at 1.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
  }

  private ListItemAllMevosActionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (TextView) bindings[1]);
    ((View) bindings[0]).setTag(null);
    this.btnAction.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // A full rebind re-reads the item even if setItem was never called.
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
    if (1 == variableId) {
      setItem((MevoListItem.AllMevoActionItem) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setItem(@Nullable MevoListItem.AllMevoActionItem item) {
    this.mItem = item;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // With a null item these defaults apply: the button is hidden and the text is connect-all.
    boolean showButton = false;
    boolean connect = true;
    if ((dirtyFlags & 0x3L) != 0) {
      if (mItem != null) {
        showButton = mItem.getShowButton();
        connect = mItem.getConnect();
      }
      this.btnAction.setVisibility(showButton ? View.VISIBLE : View.GONE);
      // The row connects or disconnects every camera of the list.
      this.btnAction.setText(connect ? com.ralvalix.multicam.R.string.camera_list_connect_all : com.ralvalix.multicam.R.string.camera_list_disconnect_all);
    }
  }
}
