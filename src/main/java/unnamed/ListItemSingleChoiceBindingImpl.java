/*
 * Fills a single-choice row from one ListItem: the radio button's checked state, a title and a
 * status. setItem, or setVariable with id 7, stores the item, sets bit 0x1 and asks for a rebind.
 * invalidateAll sets 0x2 instead. executeBindings takes and clears the flags under the lock, and
 * if either bit is set it writes all three views from the item.
 */
package unnamed;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class ListItemSingleChoiceBindingImpl extends ListItemSingleChoiceBinding {

  private final RadioButton mboundView1;

  private final TextView mboundView2;

  private final TextView mboundView3;

  // 0x1: item set, 0x2: full rebind.
  private long mDirtyFlags = 0xffffffffffffffffL;

  public ListItemSingleChoiceBindingImpl(@Nullable DataBindingComponent bindingComponent, View root) {
    // Four slots are used: 0 is the root, and 1 to 3 are the radio button and the two text views,
    // found by their binding tags.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
  }

  private ListItemSingleChoiceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    ((View) bindings[0]).setTag(null);
    this.mboundView1 = (RadioButton) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (TextView) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView3 = (TextView) bindings[3];
    this.mboundView3.setTag(null);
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
    if (7 == variableId) {
      setItem((ListItem) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setItem(@Nullable ListItem item) {
    this.mItem = item;
    synchronized (this) {
      // The bit is ORed in so that a pending full rebind (0x2) set by invalidateAll is kept.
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
      // Copying and clearing the flags inside the lock means a setItem that runs during the pass
      // marks a new rebind instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ListItem item = mItem;
    if ((dirtyFlags & 0x3L) != 0) {
      // A null item unchecks the button and clears both texts. For example, flags of 0x1 after
      // setItem(null) give checked false and null title and status.
      CompoundButtonBindingAdapter.setChecked(this.mboundView1, item != null && item.isSelected());
      TextViewBindingAdapter.setText(this.mboundView2, item != null ? item.getTitle() : null);
      TextViewBindingAdapter.setText(this.mboundView3, item != null ? item.getStatus() : null);
    }
  }
}
