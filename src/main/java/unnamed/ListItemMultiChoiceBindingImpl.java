/*
 * Shows a ListItem2 as a title and a check box state. setItem, or setVariable with id 7, stores
 * the item, sets bit 0x1 and asks for a rebind. executeBindings takes and clears the bits under
 * the lock, and on an item change or a full rebind it writes both views.
 */
package unnamed;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class ListItemMultiChoiceBindingImpl extends ListItemMultiChoiceBinding {

  private final TextView mboundView1;

  private final CheckBox mboundView2;

  // 0x1: item set, 0x2: full rebind.
  private long mDirtyFlags = 0xffffffffffffffffL;

  public ListItemMultiChoiceBindingImpl(@Nullable DataBindingComponent bindingComponent, View root) {
    // There are three slots: the root, the title text and the check box.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
  }

  private ListItemMultiChoiceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    ((View) bindings[0]).setTag(null);
    this.mboundView1 = (TextView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (CheckBox) bindings[2];
    this.mboundView2.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // This replaces the all-ones start value so that only the full-rebind bit is pending.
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
    if (7 == variableId) {
      setItem((ListItem2) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setItem(@Nullable ListItem2 item) {
    this.mItem = item;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(7);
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
    ListItem2 item = mItem;
    if ((dirtyFlags & 0x3L) != 0) {
      // A null item clears the views instead of leaving them: the title becomes null and the box
      // is unchecked.
      TextViewBindingAdapter.setText(this.mboundView1, item != null ? item.getTitle() : null);
      // The check box binding is one-way: this code sets the state but installs no listener, so
      // taps on the box do not change the item.
      CompoundButtonBindingAdapter.setChecked(this.mboundView2, item != null && item.getSelected());
    }
  }
}
