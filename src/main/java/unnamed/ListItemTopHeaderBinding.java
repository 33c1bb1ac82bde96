/*
 * Holds the camera list's header row: two text views that act as buttons, and the header item
 * bound to the row. Subclasses store the item through setItem, and the static inflate creates the
 * binding from the layout.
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
 * Binding of list_item_top_header, a row of the camera list.
 */
public abstract class ListItemTopHeaderBinding extends ViewDataBinding {

  public final TextView btnSettings;

  public final TextView btnMore;

  @Bindable
  protected MevoListItem.TopHeaderItem mItem;

  protected ListItemTopHeaderBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, TextView btnSettings, TextView btnMore) {
    super(bindingComponent, root, localFieldCount);
    this.btnSettings = btnSettings;
    this.btnMore = btnMore;
  }

  /**
   * Left abstract so that the implementation decides how to record the item and mark it as
   * changed.
   */
  public abstract void setItem(@Nullable MevoListItem.TopHeaderItem item);

  public static ListItemTopHeaderBinding inflate(LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.list_item_top_header, root, attachToRoot);
  }
}
