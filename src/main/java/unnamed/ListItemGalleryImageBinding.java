package unnamed;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of list_item_gallery_image: one thumbnail of the image gallery.
 */
public abstract class ListItemGalleryImageBinding extends ViewDataBinding {
    public final ImageView imageView;

    protected ThumbnailItem galleryImage;

    protected ListItemGalleryImageBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, ImageView imageView) {
        super(bindingComponent, root, localFieldCount);
        this.imageView = imageView;
    }
}
