/*
 * Abstract binding for the graphics list layout. It exposes the list and its add button as final
 * fields, plus a bindable view model that subclasses set. inflate lets DataBindingUtil create the
 * concrete class registered for R.layout.fragment_gfx_list.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;
import com.ralvalix.ce.ui.production.gfx.GfxListViewModel;
import com.ralvalix.multicam.R;

/**
 * Binding of fragment_gfx_list: the graphics list (GfxListFragment).
 */
public abstract class FragmentGfxListBinding extends RootOnlyBinding {

  public final Button addButton;

  public final RecyclerView gfxListView;

  @Bindable
  protected GfxListViewModel mViewModel;

  public abstract void setViewModel(@Nullable GfxListViewModel viewModel);

  @Nullable
  public GfxListViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * The bindings array goes to RootOnlyBinding, while the two views arrive separately and already
   * cast; the caller takes them from that same array.
   */
  protected FragmentGfxListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings, Button addButton, RecyclerView gfxListView) {
    super(bindingComponent, root, bindings);
    this.addButton = addButton;
    this.gfxListView = gfxListView;
  }

  public static FragmentGfxListBinding inflate(LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.fragment_gfx_list, root, attachToRoot);
  }
}
