/*
 * Holds a message card's icon, title, body text and primary action together with their
 * ConstraintLayout root. The caller passes all of them in, and they are fixed from then on.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of widget_message; MessageView looks its views up itself and builds this.
 */
public final class WidgetMessageBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView messageTextView;

  @NonNull
  public final TextView primaryActionView;

  @NonNull
  public final TextView titleTextView;

  public WidgetMessageBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iconView,
      @NonNull TextView messageTextView, @NonNull TextView primaryActionView,
      @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.messageTextView = messageTextView;
    this.primaryActionView = primaryActionView;
    this.titleTextView = titleTextView;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout, so callers can use layout-specific
   * methods on the root without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
