package unnamed;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binding of fragment_graphic_detail. No code in the build reads a view or sets a variable of it yet, so it maps
 * only the root.
 */
public class GraphicDetailFragmentBinding extends RootOnlyBinding {
    public GraphicDetailFragmentBinding(@Nullable DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
