package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.ralvalix.multicam.R;

/**
 * Binding of list_item_gfx: one graphic of the graphics list (GfxListAdapter inflates it).
 */
public abstract class ListItemGfxBinding extends RootOnlyBinding {

  protected ListItemGfxBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }

  public static ListItemGfxBinding inflate(LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.list_item_gfx, root, attachToRoot);
  }
}
