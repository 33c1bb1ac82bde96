/*
 * Inflates or binds the two-line radio row and keeps its radio button, both subtitle texts and the
 * LinearLayout root. Inflate and bind follow the same steps as the other view bindings here.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvalix.multicam.R;

/**
 * View binding of widget_two_line_radio_button: the radio button (its label is the title) and the
 * two subtitles of TwoLineRadioButton.
 */
public final class WidgetTwoLineRadioButtonBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView primarySubtitle;

  @NonNull
  public final RadioButton radioButton;

  @NonNull
  public final TextView secondarySubtitle;

  private WidgetTwoLineRadioButtonBinding(@NonNull LinearLayout rootView, @NonNull TextView primarySubtitle,
      @NonNull RadioButton radioButton, @NonNull TextView secondarySubtitle) {
    this.rootView = rootView;
    this.primarySubtitle = primarySubtitle;
    this.radioButton = radioButton;
    this.secondarySubtitle = secondarySubtitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetTwoLineRadioButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the row the parent's layout parameters without
    // adding it. The row is added only when attachToParent is true.
    View root = inflater.inflate(R.layout.widget_two_line_radio_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetTwoLineRadioButtonBinding bind(@NonNull View rootView) {
    int id = R.id.primarySubtitle;
    TextView primarySubtitle = ViewBindings.findChildViewById(rootView, id);
    if (primarySubtitle != null) {
      id = R.id.radioButton;
      RadioButton radioButton = ViewBindings.findChildViewById(rootView, id);
      if (radioButton != null) {
        id = R.id.secondarySubtitle;
        TextView secondarySubtitle = ViewBindings.findChildViewById(rootView, id);
        if (secondarySubtitle != null) {
          // The cast means bind only accepts this layout's root; a root of another type throws
          // ClassCastException instead of returning a binding.
          return new WidgetTwoLineRadioButtonBinding((LinearLayout) rootView, primarySubtitle, radioButton, secondarySubtitle);
        }
      }
    }
    throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
  }
}
