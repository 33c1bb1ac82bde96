/*
 * Keeps the gallery thumbnail's image view and the thumbnail item. inflate builds the binding for
 * list_item_gallery_image through DataBindingUtil. The item field is not marked bindable, and no
 * code here loads an image into imageView.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralvalix.multicam.R;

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

    public static ListItemGalleryImageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.list_item_gallery_image, root, attachToRoot);
    }
}
