/*
 * Inflates or binds the two-line item layout and keeps its title, subtitle and end icon, along
 * with the LinearLayout root, for callers to fill in.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvalix.multicam.R;

/**
 * View binding of widget_two_line_item: the title, subtitle and end drawable of TwoLineItemView.
 */
public final class WidgetTwoLineItemBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView drawableEnd;

  @NonNull
  public final TextView subTitleText;

  @NonNull
  public final TextView titleText;

  private WidgetTwoLineItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView drawableEnd,
      @NonNull TextView subTitleText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.drawableEnd = drawableEnd;
    this.subTitleText = subTitleText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToRoot false, so parent only supplies layout parameters. The root is added
   * to parent only when attachToParent asks for it.
   */
  @NonNull
  public static WidgetTwoLineItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.widget_two_line_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetTwoLineItemBinding bind(@NonNull View rootView) {
    int id = R.id.drawableEnd;
    ImageView drawableEnd = ViewBindings.findChildViewById(rootView, id);
    if (drawableEnd != null) {
      id = R.id.subTitleText;
      TextView subTitleText = ViewBindings.findChildViewById(rootView, id);
      if (subTitleText != null) {
        id = R.id.titleText;
        TextView titleText = ViewBindings.findChildViewById(rootView, id);
        if (titleText != null) {
          // The root must be this layout's LinearLayout; a root of any other type makes this cast
          // throw ClassCastException.
          return new WidgetTwoLineItemBinding((LinearLayout) rootView, drawableEnd, subTitleText, titleText);
        }
      }
    }
    throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
  }
}
