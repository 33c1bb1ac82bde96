/*
 * Base binding for one row of the camera's network list. Subclasses pass the row's four views in
 * through the constructor. The bound StatefulItem is kept in item.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of list_item_mevo_network, one Wi-Fi network (or the refresh / show-networks row) of the
 * camera's network list.
 */
public abstract class NetworkItemBindingBase extends ViewDataBinding {

  /**
   * Shows the network icon.
   */
  public final ImageView networkIcon;

  public final TextView networkTitle;

  public final TextView networkSubtitle;

  public final TextView networkFreq;

  @Bindable
  protected StatefulItem item;

  protected NetworkItemBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount,
      ImageView networkIcon, TextView networkTitle, TextView networkSubtitle, TextView networkFreq) {
    // localFieldCount goes through to ViewDataBinding, which watches that many observable fields.
    super(bindingComponent, root, localFieldCount);
    this.networkIcon = networkIcon;
    this.networkTitle = networkTitle;
    this.networkSubtitle = networkSubtitle;
    this.networkFreq = networkFreq;
  }
}
