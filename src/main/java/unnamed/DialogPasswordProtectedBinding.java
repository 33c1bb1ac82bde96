/*
 * View binding of the password dialog. inflate builds the layout and passes it to bind, which
 * looks up the two required children and throws if either is missing. A returned binding therefore
 * always holds non-null views.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.ralvalix.multicam.R;

/**
 * View binding of dialog_password_protected: the camera password field and "remember" box.
 */
public final class DialogPasswordProtectedBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputEditText inputEditText;

  @NonNull
  public final CheckBox savePasswordCheckBox;

  private DialogPasswordProtectedBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputEditText inputEditText, @NonNull CheckBox savePasswordCheckBox) {
    this.rootView = rootView;
    this.inputEditText = inputEditText;
    this.savePasswordCheckBox = savePasswordCheckBox;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPasswordProtectedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPasswordProtectedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that bind sees the layout's own root. It is added to the
    // parent afterwards only when asked, and with attachToParent true a null parent throws.
    View root = inflater.inflate(R.layout.dialog_password_protected, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPasswordProtectedBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump to a single throw while id still names the
    // view that was missing.
    missingId: {
      id = R.id.inputEditText;
      TextInputEditText inputEditText = ViewBindings.findChildViewById(rootView, id);
      if (inputEditText == null) {
        break missingId;
      }
      id = R.id.savePasswordCheckBox;
      CheckBox savePasswordCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (savePasswordCheckBox == null) {
        break missingId;
      }
      // The root is cast to LinearLayout, so binding a root of any other type throws
      // ClassCastException.
      return new DialogPasswordProtectedBinding((LinearLayout) rootView, inputEditText, savePasswordCheckBox);
    }
    // Reached only through break. The message names the missing id's resource, for example
    // inputEditText when the field is absent.
    throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
  }
}
