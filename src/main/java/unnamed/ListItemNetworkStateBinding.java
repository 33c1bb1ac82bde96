package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of list_item_network_state, the footer row of a list that is still loading.
 */
public abstract class ListItemNetworkStateBinding extends ViewDataBinding {

  protected ListItemNetworkStateBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
  }
}
