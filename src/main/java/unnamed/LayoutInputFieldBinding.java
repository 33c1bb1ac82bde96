/*
 * View binding for a layout whose root is a TextInputLayout holding one TextInputEditText: inflate
 * builds the view tree and hands its root to bind, which looks up the edit text by id and throws a
 * NullPointerException naming the id when it is absent.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ralvalix.multicam.R;

/**
 * View binding of layout_input_field: the one-line text input that dialogs set as their view.
 */
public final class LayoutInputFieldBinding implements ViewBinding {

  @NonNull
  private final TextInputLayout rootView;

  @NonNull
  public final TextInputEditText inputField;

  private LayoutInputFieldBinding(@NonNull TextInputLayout rootView, @NonNull TextInputEditText inputField) {
    this.rootView = rootView;
    this.inputField = inputField;
  }

  @Override
  @NonNull
  public TextInputLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutInputFieldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutInputFieldBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so bind always gets the layout's own root; a given parent
    // still supplies layout params.
    View root = inflater.inflate(R.layout.layout_input_field, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws here; the one-argument inflate passes false
      // and never reaches this line.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutInputFieldBinding bind(@NonNull View rootView) {
    int id = R.id.inputField;
    TextInputEditText inputField = ViewBindings.findChildViewById(rootView, id);
    if (inputField == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    // The cast requires the layout's root to be a TextInputLayout; any other root type fails with
    // ClassCastException.
    return new LayoutInputFieldBinding((TextInputLayout) rootView, inputField);
  }
}
