/*
 * View binding for a LinearLayout with two edit texts and the input layout of the second: inflate
 * creates the view tree and passes its root to bind. bind looks the three views up by id through
 * nested checks and throws a NullPointerException naming the first id it could not find.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ralvalix.multicam.R;

/**
 * View binding of layout_two_input_fields: the title and subtitle inputs of the lower third text dialog.
 */
public final class LayoutTwoInputFieldsBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputEditText inputField1;

  @NonNull
  public final TextInputLayout inputFieldLayout2;

  @NonNull
  public final TextInputEditText inputField2;

  private LayoutTwoInputFieldsBinding(@NonNull LinearLayout rootView, @NonNull TextInputEditText inputField1,
      @NonNull TextInputLayout inputFieldLayout2, @NonNull TextInputEditText inputField2) {
    this.rootView = rootView;
    this.inputField1 = inputField1;
    this.inputFieldLayout2 = inputFieldLayout2;
    this.inputField2 = inputField2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTwoInputFieldsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTwoInputFieldsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here so bind receives the layout's own root.
    View root = inflater.inflate(R.layout.layout_two_input_fields, parent, false);
    if (attachToParent) {
      // Attaching with a null parent throws; the one-argument inflate passes false and skips this.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTwoInputFieldsBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so the throw names the first view not found; e.g. with
    // inputField1 and inputFieldLayout2 present and inputField2 absent, id ends at
    // R.id.inputField2.
    int id = R.id.inputField1;
    TextInputEditText inputField1 = ViewBindings.findChildViewById(rootView, id);
    // Each lookup runs only if the one before it succeeded, so a missing view stops the remaining
    // lookups.
    if (inputField1 != null) {
      id = R.id.inputFieldLayout2;
      TextInputLayout inputFieldLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (inputFieldLayout2 != null) {
        id = R.id.inputField2;
        TextInputEditText inputField2 = ViewBindings.findChildViewById(rootView, id);
        if (inputField2 != null) {
          // The cast requires the layout's root to be a LinearLayout.
          return new LayoutTwoInputFieldsBinding((LinearLayout) rootView, inputField1, inputFieldLayout2, inputField2);
        }
      }
    }
    // Reached whenever any lookup returned null; getResourceName turns the failed id into its
    // resource name for the message.
    throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
  }
}
