/*
 * A plain view binding with no data expressions. The constructor stores the root LinearLayout and
 * three views of the layout once in final fields, and getRoot returns that root for the host to
 * attach.
 */
package unnamed;

import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of view_post_connection_slides (the slide panel: its hint and action).
 */
public final class ViewPostConnectionSlidesBinding implements ViewBinding {
  /**
   * Private, so callers reach the root only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton action;

  @NonNull
  public final TextView hint;

  @NonNull
  public final LinearLayout slideContainer;

  public ViewPostConnectionSlidesBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton action,
      @NonNull TextView hint, @NonNull LinearLayout slideContainer) {
    this.rootView = rootView;
    this.action = action;
    this.hint = hint;
    this.slideContainer = slideContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
