/*
 * Holds one scene row's views: the scene preview texture, the toolbar title, status text, filter
 * icon and progress bar, the stream progress bar, the settings button, the level meter and a Flow
 * helper. It also holds two observable values, the row's SceneListItem and its VuStatus. The
 * getters expose whatever was last stored, and the static inflate builds the binding from the
 * layout.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralvalix.ce.common_ui.presentation.widget.VuMeterView;
import com.ralvalix.ce.ui.widget.scene.SceneTextureView;
import com.ralvalix.multicam.R;

/**
 * Binding of list_item_scene, one scene of the production screen's scene list.
 */
public abstract class ListItemSceneBinding extends ViewDataBinding {

  /**
   * A ConstraintLayout Flow is a virtual helper: it draws nothing itself and only positions the
   * views it references, in a chain or in wrapping rows.
   */
  public final Flow controlsBgView;

  public final SceneTextureView sceneTextureView;

  public final ProgressBar streamActiveProgressView;

  public final ImageView settingsButton;

  public final ImageView toolbarTextureFilter;

  public final TextView toolbarTextureStatusTitle;

  public final TextView toolbarTitleView;

  public final VuMeterView vuMeterView;

  public final ProgressBar toolbarTextureProgress;

  /**
   * Both bindable fields are null until a value is stored.
   */
  @Bindable
  protected VuStatus mVuStatus;

  @Bindable
  protected SceneListItem mSceneItem;

  protected ListItemSceneBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
      Flow controlsBgView, SceneTextureView sceneTextureView, ProgressBar streamActiveProgressView,
      ImageView settingsButton, ImageView toolbarTextureFilter, TextView toolbarTextureStatusTitle,
      TextView toolbarTitleView, VuMeterView vuMeterView, ProgressBar toolbarTextureProgress) {
    // localFieldCount is the number of observable fields the binding watches, and it is passed
    // unchanged to ViewDataBinding.
    super(bindingComponent, root, localFieldCount);
    this.controlsBgView = controlsBgView;
    this.sceneTextureView = sceneTextureView;
    this.streamActiveProgressView = streamActiveProgressView;
    this.settingsButton = settingsButton;
    this.toolbarTextureFilter = toolbarTextureFilter;
    this.toolbarTextureStatusTitle = toolbarTextureStatusTitle;
    this.toolbarTitleView = toolbarTitleView;
    this.vuMeterView = vuMeterView;
    this.toolbarTextureProgress = toolbarTextureProgress;
  }

  /**
   * This returns the stored value as it is, or null before any is set; reading it triggers no
   * rebind.
   */
  @Nullable
  public VuStatus getVuStatus() {
    return mVuStatus;
  }

  @Nullable
  public SceneListItem getSceneItem() {
    return mSceneItem;
  }

  public static ListItemSceneBinding inflate(LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.list_item_scene, root, attachToRoot);
  }
}
