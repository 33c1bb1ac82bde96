/*
 * Exposes the action button of the connect-all row and the item that drives it.
 * ListItemAllMevosActionBindingImpl implements setItem, and inflate builds the binding for
 * list_item_all_mevos_action through DataBindingUtil.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.ralvalix.multicam.R;

/**
 * Binding of list_item_all_mevos_action, a row of the camera list.
 */
public abstract class ListItemAllMevosActionBinding extends ViewDataBinding {

  public final TextView btnAction;

  @Bindable
  protected MevoListItem.AllMevoActionItem mItem;

  protected ListItemAllMevosActionBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, TextView btnAction) {
    super(bindingComponent, root, localFieldCount);
    this.btnAction = btnAction;
  }

  /**
   * Implementations store the item and schedule a rebind, and null is accepted.
   */
  public abstract void setItem(@Nullable MevoListItem.AllMevoActionItem item);

  public static ListItemAllMevosActionBinding inflate(LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.list_item_all_mevos_action, root, attachToRoot);
  }
}
