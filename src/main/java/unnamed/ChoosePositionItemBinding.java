package unnamed;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binding of list_item_choose_position. No code in the build reads a view or sets a variable of it yet, so it maps
 * only the root.
 */
public class ChoosePositionItemBinding extends RootOnlyBinding {
    public ChoosePositionItemBinding(@Nullable DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
