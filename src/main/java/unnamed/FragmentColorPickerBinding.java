/*
 * Abstract base for the colour picker binding. Subclasses pass the grid's RecyclerView, exposed as
 * assetListView even though it holds colours, and implement setViewModel. getViewModel reads the
 * bindable field back and is null until a view model is stored.
 */
package unnamed;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvalix.ce.common_ui.colorpicker.ColorPickerViewModel;

/**
 * Binding of fragment_color_picker, the toolbar and the grid of colours.
 */
public abstract class FragmentColorPickerBinding extends ViewDataBinding {

  public final RecyclerView assetListView;

  @Bindable
  protected ColorPickerViewModel mViewModel;

  /**
   * localFieldCount goes unchanged to ViewDataBinding; the subclass shown passes 0 because it
   * observes no fields.
   */
  protected FragmentColorPickerBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
      RecyclerView assetListView) {
    super(bindingComponent, root, localFieldCount);
    this.assetListView = assetListView;
  }

  public abstract void setViewModel(@Nullable ColorPickerViewModel viewModel);

  @Nullable
  public ColorPickerViewModel getViewModel() {
    return mViewModel;
  }
}
