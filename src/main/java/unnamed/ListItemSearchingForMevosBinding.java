/*
 * Base binding for a camera-list row whose layout binds no values. It only carries the root view,
 * and the static inflate builds the row from its layout.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.ralvalix.multicam.R;

/**
 * Binding of list_item_searching_for_mevos, a row of the camera list.
 */
public abstract class ListItemSearchingForMevosBinding extends ViewDataBinding {

  protected ListItemSearchingForMevosBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
  }

  public static ListItemSearchingForMevosBinding inflate(LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // DataBindingUtil chooses the binding class that belongs to this layout id.
    return DataBindingUtil.inflate(inflater, R.layout.list_item_searching_for_mevos, root, attachToRoot);
  }
}
