package unnamed;

import android.view.View;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

// Nothing in the layout is bound: RootOnlyBinding maps the root.
public class ListItemGfxBindingImpl extends ListItemGfxBinding {

  public ListItemGfxBindingImpl(@Nullable DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
