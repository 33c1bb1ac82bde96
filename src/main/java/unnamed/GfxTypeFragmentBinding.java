package unnamed;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binding of fragment_gfx_type. No code in the build reads a view or sets a variable of it yet, so it maps
 * only the root.
 */
public class GfxTypeFragmentBinding extends RootOnlyBinding {
    public GfxTypeFragmentBinding(@Nullable DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
