package unnamed;

import android.view.View;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

// Nothing in the layout is bound: RootOnlyBinding maps the root.
public class ListItemPreferredShotBindingImpl extends ListItemPreferredShotBinding {

  public ListItemPreferredShotBindingImpl(@Nullable DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
