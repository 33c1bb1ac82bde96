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
 * Binding of list_item_preferred_shot: one preferred shot (PreferredShotAdapter inflates it).
 */
public abstract class ListItemPreferredShotBinding extends ViewDataBinding {

  protected ListItemPreferredShotBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
  }

  public static ListItemPreferredShotBinding inflate(LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.list_item_preferred_shot, root, attachToRoot);
  }
}
