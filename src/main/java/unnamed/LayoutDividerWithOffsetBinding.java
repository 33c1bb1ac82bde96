package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of layout_divider_with_offset, the inset divider that forms include between sections.
 */
public abstract class LayoutDividerWithOffsetBinding extends ViewDataBinding {

    protected LayoutDividerWithOffsetBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
