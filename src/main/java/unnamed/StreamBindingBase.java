/*
 * Base of the data binding for the stream screen's layout: it keeps final references to the
 * layout's views and a bindable StreamViewModel. A subclass passes in the views through the
 * protected constructor and implements setViewModel. getViewModel reads back whatever the subclass
 * stored in mViewModel. Each view field is assigned once in the constructor and never reassigned,
 * so callers may hold on to them.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.ralvalix.ce.common_ui.presentation.widget.GoLiveButton;
import com.ralvalix.ce.golive.presentation.stream.StreamViewModel;

/**
 * Binding of fragment_stream, the go-live stream screen: platforms, destinations, quality, the
 * auto-record switch and the go-live button. GoLiveStreamBinding binds it.
 */
public abstract class StreamBindingBase extends ViewDataBinding {

  public final SwitchMaterial liveEventsSwitch;

  public final TextView destinationLabel;

  /**
   * One of the screen's two lists; goLivePlatformList is the other, and each needs its own
   * adapter.
   */
  public final RecyclerView platformsList;

  public final View emptyStateBg;

  public final TextView emptyPlatformButton;

  /**
   * A ConstraintLayout Group sets the visibility of all the views it references, so the
   * empty-state views show and hide as one through this field.
   */
  public final Group emptyPlatformView;

  public final TextView emptyPlatformMessage;

  public final TextView emptyPlatformTitle;

  /**
   * A ConstraintLayout guideline is an invisible anchor that other views are constrained to; it
   * draws nothing. startPadding is its counterpart.
   */
  public final Guideline endPadding;

  public final View goLiveBtnDivider;

  public final GoLiveButton goLiveButton;

  public final TextView addDestinationButton;

  public final TextView logoutButton;

  public final TextView captureQualityView;

  public final TextView platformNameView;

  public final Guideline startPadding;

  public final RecyclerView goLivePlatformList;

  public final MaterialToolbar toolbar;

  @Bindable
  protected StreamViewModel mViewModel;

  /**
   * Called by the concrete binding with views it has already found in the inflated root.
   * localFieldCount goes to ViewDataBinding, which sizes its tracking of observed fields from it.
   */
  protected StreamBindingBase(@Nullable DataBindingComponent bindingComponent, View root, int localFieldCount,
      SwitchMaterial liveEventsSwitch, TextView destinationLabel, RecyclerView platformsList, View emptyStateBg,
      TextView emptyPlatformButton, Group emptyPlatformView, TextView emptyPlatformMessage, TextView emptyPlatformTitle,
      Guideline endPadding, View goLiveBtnDivider, GoLiveButton goLiveButton, TextView addDestinationButton,
      TextView logoutButton, TextView captureQualityView, TextView platformNameView, Guideline startPadding,
      RecyclerView goLivePlatformList, MaterialToolbar toolbar) {
    super(bindingComponent, root, localFieldCount);
    this.liveEventsSwitch = liveEventsSwitch;
    this.destinationLabel = destinationLabel;
    this.platformsList = platformsList;
    this.emptyStateBg = emptyStateBg;
    this.emptyPlatformButton = emptyPlatformButton;
    this.emptyPlatformView = emptyPlatformView;
    this.emptyPlatformMessage = emptyPlatformMessage;
    this.emptyPlatformTitle = emptyPlatformTitle;
    this.endPadding = endPadding;
    this.goLiveBtnDivider = goLiveBtnDivider;
    this.goLiveButton = goLiveButton;
    this.addDestinationButton = addDestinationButton;
    this.logoutButton = logoutButton;
    this.captureQualityView = captureQualityView;
    this.platformNameView = platformNameView;
    this.startPadding = startPadding;
    this.goLivePlatformList = goLivePlatformList;
    this.toolbar = toolbar;
  }

  /**
   * Subclasses implement this and keep the model in mViewModel; a null argument is allowed.
   */
  public abstract void setViewModel(@Nullable StreamViewModel viewModel);

  @Nullable
  public StreamViewModel getViewModel() {
    return mViewModel;
  }
}
