/*
 * Abstract base of that screen's generated binding. It holds the list view and the bindable view
 * model, and a subclass passes in the inflated RecyclerView and implements setViewModel and the
 * rebinding work.
 */
package unnamed;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvalix.multicam.settings.presentation.video_source_latency.VideoSourceLatencyViewModel;

/**
 * Binding of fragment_video_source_latency, the latency choice list with its info text.
 */
public abstract class VideoSourceLatencyBinding extends ViewDataBinding {

  public final RecyclerView listView;

  @Bindable
  protected VideoSourceLatencyViewModel viewModel;

  protected VideoSourceLatencyBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
      RecyclerView listView) {
    super(bindingComponent, root, localFieldCount);
    this.listView = listView;
  }

  /**
   * Abstract, so the subclass decides whether storing a new view model schedules a rebind.
   */
  public abstract void setViewModel(@Nullable VideoSourceLatencyViewModel viewModel);
}
