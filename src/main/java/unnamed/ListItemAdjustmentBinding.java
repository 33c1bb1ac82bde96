/*
 * Holds the name and value text views of an adjustment row and the bindable adjustment they show.
 * inflate builds the binding for list_item_adjustment through DataBindingUtil.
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
 * Binding of list_item_adjustment, one camera adjustment row (name and value).
 */
public abstract class ListItemAdjustmentBinding extends ViewDataBinding {

  public final TextView nameView;

  public final TextView valueView;

  /**
   * No setter is declared here, so only subclasses can assign this field.
   */
  @Bindable
  protected CameraAdjustment adjustment;

  /**
   * Views are stored in parameter order. Passing name and value swapped would compile and show
   * each text in the other's place.
   */
  protected ListItemAdjustmentBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
      TextView nameView, TextView valueView) {
    super(bindingComponent, root, localFieldCount);
    this.nameView = nameView;
    this.valueView = valueView;
  }

  public static ListItemAdjustmentBinding inflate(LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.list_item_adjustment, root, attachToRoot);
  }
}
