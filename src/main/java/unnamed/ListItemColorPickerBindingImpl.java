/*
 * Paints one picker cell with its colour. setColor, or setVariable with id 4, stores the value,
 * sets bit 0x1 and requests a rebind. executeBindings then takes and clears the dirty bits under
 * the lock. On a colour change or a full rebind, it gives the inner view a plain colour drawable
 * as its background.
 */
package unnamed;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;

public class ListItemColorPickerBindingImpl extends ListItemColorPickerBinding {

  private final View mboundView1;

  // 0x1: color set, 0x2: full rebind.
  private long mDirtyFlags = 0xffffffffffffffffL;

  public ListItemColorPickerBindingImpl(@Nullable DataBindingComponent bindingComponent, View root) {
    // Slot 0 is the root and slot 1 the inner view, so the background goes on the child, not the
    // root.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
  }

  private ListItemColorPickerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    ((View) bindings[0]).setTag(null);
    this.mboundView1 = (View) bindings[1];
    this.mboundView1.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // This replaces the all-ones start value with the full-rebind bit, so the first pass binds
      // even before any colour is set.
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
    if (4 == variableId) {
      setColor((Integer) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setColor(@Nullable Integer color) {
    this.mColor = color;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(4);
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
    if ((dirtyFlags & 0x3L) != 0) {
      // A null colour binds as 0, a transparent cell.
      ViewBindingAdapter.setBackground(this.mboundView1,
          Converters.convertColorToDrawable(ViewDataBinding.safeUnbox(mColor)));
    }
  }
}
