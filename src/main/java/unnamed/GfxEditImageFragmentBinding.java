package unnamed;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binding of fragment_gfx_edit_image. No code in the build reads a view or sets a variable of it yet, so it maps
 * only the root.
 */
public class GfxEditImageFragmentBinding extends RootOnlyBinding {
    public GfxEditImageFragmentBinding(@Nullable DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
