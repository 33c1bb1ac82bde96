/*
 * Gives the production screen's code typed references to its views and holds its bindable view
 * model. A concrete subclass passes every view, in parameter order, to the protected constructor,
 * which stores them in final fields. setViewModel is left to that subclass, and getViewModel
 * returns mViewModel, which is null until one is set.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.ralvalix.ce.common_ui.presentation.widget.GoLiveButton;
import com.ralvalix.ce.common_ui.presentation.widget.VuMeterView;
import com.ralvalix.ce.common_ui.util.message.MessageView;
import com.ralvalix.ce.ui.production.ProductionViewModel;
import com.ralvalix.ce.ui.widget.scene.SceneTextureView;

/**
 * Binding of fragment_production, the production screen.
 */
public abstract class FragmentProductionBinding extends ViewDataBinding {

  public final View bottomBackgroundView;

  public final BottomNavigationView bottomNavigationView;

  public final RecyclerView audioVolume;

  public final RecyclerView goLiveStatsList;

  public final Space healthStatsSpace;

  /**
   * A FragmentContainerView hosts a fragment added through a FragmentManager. The binding exposes
   * only the container, not the fragment inside it.
   */
  public final FragmentContainerView innerContainerSmall;

  /**
   * A ConstraintLayout Group draws nothing and has no children of its own. Setting its visibility
   * or elevation applies to every view it references.
   */
  public final Group bottomContainer;

  /**
   * captureButton is the GoLiveButton and captureNamedButton is an ImageView, so GoLiveButton
   * calls for capture go through captureButton.
   */
  public final GoLiveButton captureButton;

  public final MessageView messageView;

  public final FrameLayout messageViewLayout;

  public final ImageView captureNamedButton;

  public final View pgmBackground;

  public final SceneTextureView pgmTextureView;

  /**
   * goLiveButton is a Group and goLiveNamedButton is the GoLiveButton. Visibility can be set on
   * the former; button calls go to the latter.
   */
  public final Group goLiveButton;

  public final GoLiveButton goLiveNamedButton;

  public final ConstraintLayout mainLayout;

  public final View scenesLayoutBgView;

  /**
   * Guidelines are invisible anchors. Moving one, for example with setGuidelineBegin, shifts every
   * view constrained to it.
   */
  public final Guideline scenesLayoutTopGuideline;

  public final TextView pgmCameraText;

  public final ImageView switchButtonIcon;

  public final TextView pgmSwitchButton;

  public final Guideline topPadding;

  public final Flow vuMeterFlow;

  public final VuMeterView vuMeterView;

  public final TextView showScenesButton;

  public final ImageView toggleHealthStats;

  public final RecyclerView debugInfoListView;

  public final ImageView closeButton;

  @Bindable
  protected ProductionViewModel mViewModel;

  /**
   * Arguments are stored exactly as given. Several RecyclerView, TextView, ImageView and Group
   * parameters sit side by side, so a swapped pair still compiles and wires the wrong view.
   */
  protected FragmentProductionBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
      View bottomBackgroundView, BottomNavigationView bottomNavigationView, RecyclerView audioVolume,
      RecyclerView goLiveStatsList, Space healthStatsSpace, FragmentContainerView innerContainerSmall,
      Group bottomContainer, GoLiveButton captureButton, MessageView messageView, FrameLayout messageViewLayout,
      ImageView captureNamedButton, View pgmBackground, SceneTextureView pgmTextureView, Group goLiveButton,
      GoLiveButton goLiveNamedButton, ConstraintLayout mainLayout, View scenesLayoutBgView,
      Guideline scenesLayoutTopGuideline, TextView pgmCameraText, ImageView switchButtonIcon,
      TextView pgmSwitchButton, Guideline topPadding, Flow vuMeterFlow, VuMeterView vuMeterView,
      TextView showScenesButton, ImageView toggleHealthStats, RecyclerView debugInfoListView, ImageView closeButton) {
    super(bindingComponent, root, localFieldCount);
    this.bottomBackgroundView = bottomBackgroundView;
    this.bottomNavigationView = bottomNavigationView;
    this.audioVolume = audioVolume;
    this.goLiveStatsList = goLiveStatsList;
    this.healthStatsSpace = healthStatsSpace;
    this.innerContainerSmall = innerContainerSmall;
    this.bottomContainer = bottomContainer;
    this.captureButton = captureButton;
    this.messageView = messageView;
    this.messageViewLayout = messageViewLayout;
    this.captureNamedButton = captureNamedButton;
    this.pgmBackground = pgmBackground;
    this.pgmTextureView = pgmTextureView;
    this.goLiveButton = goLiveButton;
    this.goLiveNamedButton = goLiveNamedButton;
    this.mainLayout = mainLayout;
    this.scenesLayoutBgView = scenesLayoutBgView;
    this.scenesLayoutTopGuideline = scenesLayoutTopGuideline;
    this.pgmCameraText = pgmCameraText;
    this.switchButtonIcon = switchButtonIcon;
    this.pgmSwitchButton = pgmSwitchButton;
    this.topPadding = topPadding;
    this.vuMeterFlow = vuMeterFlow;
    this.vuMeterView = vuMeterView;
    this.showScenesButton = showScenesButton;
    this.toggleHealthStats = toggleHealthStats;
    this.debugInfoListView = debugInfoListView;
    this.closeButton = closeButton;
  }

  /**
   * The subclass stores the model in mViewModel and handles whatever notification or rebind
   * follows.
   */
  public abstract void setViewModel(@Nullable ProductionViewModel viewModel);

  @Nullable
  public ProductionViewModel getViewModel() {
    return mViewModel;
  }
}
