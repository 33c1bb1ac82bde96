package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.MaterialToolbar;

/**
 * Binding of layout_toolbar, the toolbar that screens include and set up with setupToolbar.
 */
public abstract class LayoutToolbarBinding extends ViewDataBinding {

    public final MaterialToolbar toolbar;

    protected LayoutToolbarBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, MaterialToolbar toolbar) {
        super(bindingComponent, root, localFieldCount);
        this.toolbar = toolbar;
    }
}
