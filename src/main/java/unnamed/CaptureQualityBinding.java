/*
 * Abstract binding of the capture quality list: it exposes the list's RecyclerView and keeps the
 * view model that a subclass's setViewModel stores in mViewModel, which getViewModel returns.
 */
package unnamed;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvalix.ce.golive.presentation.quality.CaptureQualityViewModel;

/**
 * Binding of fragment_quality, the stream or phone-record capture quality list.
 */
public abstract class CaptureQualityBinding extends ViewDataBinding {

  /**
   * The layout's list view, given by the subclass at construction.
   */
  public final RecyclerView listView;

  @Bindable
  protected CaptureQualityViewModel mViewModel;

  protected CaptureQualityBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
      RecyclerView listView) {
    super(bindingComponent, root, localFieldCount);
    this.listView = listView;
  }

  public abstract void setViewModel(@Nullable CaptureQualityViewModel viewModel);

  @Nullable
  public CaptureQualityViewModel getViewModel() {
    return mViewModel;
  }
}
