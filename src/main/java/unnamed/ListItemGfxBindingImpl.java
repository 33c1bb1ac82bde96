/*
 * Binds a graphics-list row from a GfxListItemUi held in the inherited viewModel field.
 * setVariable with id 4 stores the item, sets the dirty bit and requests a rebind. executeBindings
 * clears the flag under the lock and rebinds from the current item on every pass.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.ralvalix.multicam.R;
import com.ralvalix.multicam.gfx.widget.GfxPreviewView;

public class ListItemGfxBindingImpl extends ListItemGfxBinding {

  private static final SparseIntArray sViewsWithIds;

  static {
    // These entries put the four views with ids into slots 1 to 4. The constructor passes slot 2
    // as topImage and slot 1 as previewView to match the parent's parameter order.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.previewView, 1);
    sViewsWithIds.put(R.id.topImage, 2);
    sViewsWithIds.put(R.id.bottomImage, 3);
    sViewsWithIds.put(R.id.overlayImage, 4);
  }

  private long mDirtyFlags = -1L;

  public ListItemGfxBindingImpl(@Nullable DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }

  private ListItemGfxBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (ImageView) bindings[2], (GfxPreviewView) bindings[1], (ImageView) bindings[3],
        (ImageView) bindings[4]);
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // One bit serves both a full rebind and a new item, because both lead to the same work.
      mDirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  // GfxListAdapter passes the row's item under variable id 4.
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (4 == variableId) {
      this.viewModel = (GfxListItemUi) variable;
      synchronized (this) {
        mDirtyFlags |= 1L;
      }
      requestRebind();
      return true;
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  // The type icon (GfxListItemUi.typeRes) on top; the bottom mark only while the graphic is active.
  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
    GfxListItemUi item = viewModel;
    // A null item leaves both images as they were.
    if (item != null) {
      topImage.setImageResource(item.getTypeRes());
      bottomImage.setVisibility(item.getActive() ? View.VISIBLE : View.GONE);
    }
  }
}
