/*
 * Keeps a stat row's icon, title and value views plus the bindable device status they show.
 * inflate builds the binding for list_item_mevo_stats through DataBindingUtil. This class writes
 * no view values; filling them from the status is left to its implementation.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.ralvalix.multicam.R;

/**
 * Binding of list_item_mevo_stats: one camera stat row (battery, storage, network) of the settings
 * screen's stats list (MevoStatsAdapter); MevoStatsBinding is its Impl.
 */
public abstract class ListItemMevoStatsBinding extends ViewDataBinding {

  public final ImageView icon;

  public final TextView title;

  public final TextView value;

  @Bindable
  protected DeviceStatus stats;

  /**
   * Views are assigned by position. Passing title and value swapped would compile and show each
   * text in the other's place.
   */
  protected ListItemMevoStatsBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, ImageView icon, TextView title, TextView value) {
    super(bindingComponent, root, localFieldCount);
    this.icon = icon;
    this.title = title;
    this.value = value;
  }

  public static ListItemMevoStatsBinding inflate(LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.list_item_mevo_stats, root, attachToRoot);
  }
}
