/*
 * Declares a colour cell's binding around one nullable Integer colour.
 * ListItemColorPickerBindingImpl supplies the setter, and no views are exposed.
 */
package unnamed;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of list_item_color_picker, one colour cell of the picker's grid.
 */
public abstract class ListItemColorPickerBinding extends ViewDataBinding {

  @Bindable
  protected Integer mColor;

  protected ListItemColorPickerBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
  }

  public abstract void setColor(@Nullable Integer color);
}
