/*
 * Declares a multi-choice row's binding around one ListItem2. ListItemMultiChoiceBindingImpl holds
 * the title text and the check box and implements setItem. inflate creates the binding for
 * list_item_multi_choice through DataBindingUtil.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralvalix.multicam.R;

/**
 * Binding of list_item_multi_choice, a row with a title and a check box.
 */
public abstract class ListItemMultiChoiceBinding extends ViewDataBinding {

  @Bindable
  protected ListItem2 mItem;

  protected ListItemMultiChoiceBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
  }

  /**
   * Null is accepted; the implementation then shows no title and an unchecked box.
   */
  public abstract void setItem(@Nullable ListItem2 item);

  public static ListItemMultiChoiceBinding inflate(LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.list_item_multi_choice, root, attachToRoot);
  }
}
