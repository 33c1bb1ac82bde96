/*
 * Passes the root to GfxLayoutBinding twice: once as the binding root and once as its first view
 * argument. It declares no local fields to observe, and the images and preview view follow in the
 * parent's order. inflate creates the binding for list_item_gfx through DataBindingUtil.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.ralvalix.multicam.R;
import com.ralvalix.multicam.gfx.widget.GfxPreviewView;

/**
 * Binding of list_item_gfx: one graphic of the graphics list (GfxListAdapter inflates it); its views are
 * GfxLayoutBinding's, which GfxPreviewViewHolder reads.
 */
public abstract class ListItemGfxBinding extends GfxLayoutBinding {

  protected ListItemGfxBinding(DataBindingComponent bindingComponent, View root, ImageView topImage,
      GfxPreviewView previewView, ImageView bottomImage, ImageView overlayImage) {
    super(bindingComponent, root, 0, root, topImage, previewView, bottomImage, overlayImage);
  }

  public static ListItemGfxBinding inflate(LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.list_item_gfx, root, attachToRoot);
  }
}
