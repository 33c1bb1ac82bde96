/*
 * Finds the go-live button's spinner and label inside the parent they were merged into, and keeps
 * them with that parent as the root.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvalix.multicam.R;

/**
 * View binding of widget_go_live_button (a merge layout): the button's text and spinner.
 */
public final class WidgetGoLiveButtonBinding implements ViewBinding {

  @NonNull
  private final View rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView textView;

  private WidgetGoLiveButtonBinding(@NonNull View rootView, @NonNull ProgressBar progressBar,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.textView = textView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetGoLiveButtonBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent, boolean attachToParent) {
    // A merge layout has no root of its own, so its views can only be added into an existing
    // parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate adds the merged children straight into parent. That is why the next
    // line binds parent itself, and why getRoot returns it.
    inflater.inflate(R.layout.widget_go_live_button, parent);
    return bind(parent);
  }

  @NonNull
  public static WidgetGoLiveButtonBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break out of this block throws with the first missing view.
    // For example, with no progressBar the message names R.id.progressBar and textView is never
    // searched.
    missingId: {
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }
      return new WidgetGoLiveButtonBinding(rootView, progressBar, textView);
    }
    throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
  }
}
