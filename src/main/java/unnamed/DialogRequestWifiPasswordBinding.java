/*
 * View binding of the Wi-Fi password dialog. inflate builds the layout and passes it to bind,
 * which finds the single required text field or throws. A returned binding therefore always has
 * that field.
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
import com.ralvalix.multicam.R;

/**
 * View binding of dialog_request_wifi_password: the Wi-Fi network's password field.
 */
public final class DialogRequestWifiPasswordBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputEditText inputEditText;

  private DialogRequestWifiPasswordBinding(@NonNull LinearLayout rootView, @NonNull TextInputEditText inputEditText) {
    this.rootView = rootView;
    this.inputEditText = inputEditText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRequestWifiPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRequestWifiPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the layout's root. It joins parent afterwards only when
    // attachToParent is true, and then parent must not be null.
    View root = inflater.inflate(R.layout.dialog_request_wifi_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRequestWifiPasswordBinding bind(@NonNull View rootView) {
    int id = R.id.inputEditText;
    TextInputEditText inputEditText = ViewBindings.findChildViewById(rootView, id);
    if (inputEditText == null) {
      // The message names the missing view's resource, so a layout without inputEditText fails
      // with that id in the error.
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    // The cast requires the layout's root to be a LinearLayout.
    return new DialogRequestWifiPasswordBinding((LinearLayout) rootView, inputEditText);
  }
}
