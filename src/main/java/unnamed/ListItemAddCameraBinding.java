package unnamed;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binding of list_item_add_camera: nothing in the app inflates it yet, so only its root.
 */
public class ListItemAddCameraBinding extends RootOnlyBinding {
    public ListItemAddCameraBinding(@Nullable DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
