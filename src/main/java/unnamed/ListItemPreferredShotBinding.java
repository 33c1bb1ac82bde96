/*
 * Base binding for a preferred-shot row whose layout binds nothing. RootOnlyBinding keeps the root
 * view, and the static inflate builds the row from its layout.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.ralvalix.multicam.R;

/**
 * Binding of list_item_preferred_shot: one preferred shot (PreferredShotAdapter inflates it).
 */
public abstract class ListItemPreferredShotBinding extends RootOnlyBinding {

  protected ListItemPreferredShotBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }

  public static ListItemPreferredShotBinding inflate(LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // DataBindingUtil picks the binding class for this layout id and returns it typed as this base
    // class.
    return DataBindingUtil.inflate(inflater, R.layout.list_item_preferred_shot, root, attachToRoot);
  }
}
