/*
 * Shows one add-asset row by picking an icon and a label from its AssetType. The gallery type gets
 * the image icon and the gallery text, and every other type gets the camera icon and the
 * add-camera text. setItem, or setVariable with the item's id, stores the item, sets a dirty bit
 * and asks the data binding library for a rebind. executeBindings then updates both views.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralvalix.multicam.R;

/**
 * Binding of list_item_add_asset: one row of the add-asset list (AssetAdapter), its asset type's icon and text.
 */
public class ListItemAddAssetBinding extends ViewDataBinding {

    private final ImageView mboundView1;
    private final TextView mboundView2;

    @Nullable
    private AssetType mItem;

    // 0x1: item set, 0x2: full rebind.
    private long mDirtyFlags = -1L;

    public ListItemAddAssetBinding(@Nullable DataBindingComponent bindingComponent, View root) {
        // The mapped array has three slots: the root at 0, the icon at 1 and the label at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    private ListItemAddAssetBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        ((View) bindings[0]).setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This replaces the all-ones start value with the full-rebind bit alone.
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
        // 15 is the row's item, as AssetAdapter passes it.
        if (15 == variableId) {
            setItem((AssetType) variable);
            return true;
        }
        return false;
    }

    public void setItem(@Nullable AssetType item) {
        this.mItem = item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(15);
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The bits are read and cleared together under the lock. An item set during binding raises
        // a fresh bit for the next pass instead of being wiped.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AssetType item = mItem;
        // A null item leaves the previous icon and text in place.
        if ((dirtyFlags & 0x3L) != 0 && item != null) {
            boolean gallery = item == AssetType.VIEW_GALLERY;
            mboundView1.setImageResource(gallery ? R.drawable.ic_gfx_type_image : R.drawable.ic_camera);
            mboundView2.setText(gallery ? R.string.add_asset_view_gallery : R.string.add_asset_add_camera);
        }
    }
}
