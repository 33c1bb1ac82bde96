/*
 * Gives typed access to the thirteen views of a camera card and keeps the bindable camera item
 * they display. The class sets no view values itself; it only stores the views its constructor
 * receives. inflate creates the binding for list_item_camera through DataBindingUtil.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralvalix.multicam.R;

/**
 * Binding of list_item_camera, one camera card of the camera list.
 */
public abstract class ListItemCameraBinding extends ViewDataBinding {

  public final TextView actionButton;

  /**
   * A Guideline only positions constrained views and draws nothing.
   */
  public final Guideline bottomGuideline;

  public final ProgressBar fwProgressBar;

  public final View fwSeparator;

  public final TextView fwStateTextView;

  public final ImageView lightImageView;

  public final ConstraintLayout mainLayout;

  public final TextView subtitleTextView;

  public final TextView firmwareTextView;

  public final TextView connectionTextView;

  public final ImageView cameraImageView;

  public final TextView nameTextView;

  public final ProgressBar progressBar;

  /**
   * This field is protected and has no setter here, so a subclass must update it.
   */
  @Bindable
  protected MevoListItem.MevoDeviceItem mevoItem;

  /**
   * Each argument is assigned to the field in the same position. Swapping two views of one type
   * would still compile and bind the wrong view.
   */
  protected ListItemCameraBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
      TextView actionButton, Guideline bottomGuideline, ProgressBar fwProgressBar, View fwSeparator,
      TextView fwStateTextView, ImageView lightImageView, ConstraintLayout mainLayout, TextView subtitleTextView,
      TextView firmwareTextView, TextView connectionTextView, ImageView cameraImageView, TextView nameTextView,
      ProgressBar progressBar) {
    super(bindingComponent, root, localFieldCount);
    this.actionButton = actionButton;
    this.bottomGuideline = bottomGuideline;
    this.fwProgressBar = fwProgressBar;
    this.fwSeparator = fwSeparator;
    this.fwStateTextView = fwStateTextView;
    this.lightImageView = lightImageView;
    this.mainLayout = mainLayout;
    this.subtitleTextView = subtitleTextView;
    this.firmwareTextView = firmwareTextView;
    this.connectionTextView = connectionTextView;
    this.cameraImageView = cameraImageView;
    this.nameTextView = nameTextView;
    this.progressBar = progressBar;
  }

  public static ListItemCameraBinding inflate(LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.list_item_camera, root, attachToRoot);
  }
}
