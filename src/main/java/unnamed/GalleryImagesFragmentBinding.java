/*
 * Maps the image-picker layout into a two-entry bindings array and hands that array to
 * RootOnlyBinding. It keeps slot 1, the view with id imageListView, as the public grid field. No
 * view model or variable is bound here.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvalix.multicam.R;

/**
 * Binding of fragment_gallery_images (the image picker): the root and the grid of pictures.
 */
public class GalleryImagesFragmentBinding extends RootOnlyBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // This id decides which view lands in slot 1, which the private constructor reads.
        sViewsWithIds.put(R.id.imageListView, 1);
    }

    public final RecyclerView imageListView;

    public GalleryImagesFragmentBinding(@Nullable DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private GalleryImagesFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, bindings);
        this.imageListView = (RecyclerView) bindings[1];
    }
}
