package unnamed;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.ralvalix.multicam.gfx.widget.GfxPreviewView;

public abstract class GfxLayoutBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;

    public final ImageView bottomImage;
    public final ImageView overlayImage;

    public GfxListItemUi viewModel;

    public final ImageView topImage;
    public final GfxPreviewView previewView;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * This constructor is only meant to be called by subclasses.
     *
     * @param bindingComponent The binding components to provide to the binding adapters.
     * @param root             The root view to which listeners will be attached. This should be the root view of the inflated
     *                         layout in most cases.
     * @param localFieldCount  the number data-bound fields declared in the corresponding layout
     */
    public GfxLayoutBinding(Object bindingComponent, View root, int localFieldCount, View _root, ImageView topImage, GfxPreviewView previewView, ImageView bottomImage, ImageView overlayImage) {
        super(bindingComponent, root, localFieldCount);
        this.topImage = topImage;
        this.previewView = previewView;
        this.bottomImage = bottomImage;
        this.overlayImage = overlayImage;
    }
}
