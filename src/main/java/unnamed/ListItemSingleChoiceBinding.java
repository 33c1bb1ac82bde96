package unnamed;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of list_item_single_choice, a row with a radio button, a title and a status.
 */
public abstract class ListItemSingleChoiceBinding extends ViewDataBinding {

  @Bindable
  protected ListItem mItem;

  protected ListItemSingleChoiceBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
  }

  public abstract void setItem(@Nullable ListItem item);
}
