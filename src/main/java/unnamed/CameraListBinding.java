/*
 * Abstract base binding for the camera list screen. The constructor stores each view of the layout
 * in a final public field, once. The view model lives in a @Bindable field that the concrete
 * subclass sets through setViewModel and callers read back through getViewModel.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.ralvalix.mevo_list.list.CameraListViewModel;

/**
 * Binding of fragment_camera_list, the camera list screen.
 */
public abstract class CameraListBinding extends ViewDataBinding {

  public final TextView emptyList;

  public final SwipeRefreshLayout swipeRefreshLayout;

  public final RecyclerView fragmentCameraList;

  public final Group emptyStateGroup;

  public final ImageView mevoImageView;

  public final TextView noMevoLinkText;

  public final ImageView progressImageView;

  public final FrameLayout searchingBackground;

  public final LinearLayout searchingBar;

  public final TextView switchOn;

  public final MaterialToolbar toolbar;

  /**
   * Protected so the concrete binding assigns it; it stays null until a view model is set.
   */
  @Bindable
  protected CameraListViewModel mViewModel;

  /**
   * localFieldCount is passed on to ViewDataBinding, which sizes its table of observed local
   * fields from it; each view argument fills the field of the same name.
   */
  protected CameraListBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
      TextView emptyList, SwipeRefreshLayout swipeRefreshLayout, RecyclerView fragmentCameraList,
      Group emptyStateGroup, ImageView mevoImageView, TextView noMevoLinkText, ImageView progressImageView,
      FrameLayout searchingBackground, LinearLayout searchingBar, TextView switchOn, MaterialToolbar toolbar) {
    super(bindingComponent, root, localFieldCount);
    this.emptyList = emptyList;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.fragmentCameraList = fragmentCameraList;
    this.emptyStateGroup = emptyStateGroup;
    this.mevoImageView = mevoImageView;
    this.noMevoLinkText = noMevoLinkText;
    this.progressImageView = progressImageView;
    this.searchingBackground = searchingBackground;
    this.searchingBar = searchingBar;
    this.switchOn = switchOn;
    this.toolbar = toolbar;
  }

  public abstract void setViewModel(@Nullable CameraListViewModel viewModel);

  /**
   * Returns null while no view model has been set.
   */
  @Nullable
  public CameraListViewModel getViewModel() {
    return mViewModel;
  }
}
