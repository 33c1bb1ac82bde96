/*
 * View binding of the enterprise Wi-Fi dialog. inflate builds the layout and hands it to bind,
 * which checks that all four required children exist before building the binding from them. A
 * missing view ends in a NullPointerException naming its resource. Callers therefore get either a
 * complete binding or an exception.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.ralvalix.multicam.R;

/**
 * View binding of dialog_request_wifi_enterprise_data: the enterprise network's EAP method and phase 2 dropdowns, user and password fields.
 */
public final class DialogRequestWifiEnterpriseDataBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AutoCompleteTextView enterpriseModeSpinner;

  @NonNull
  public final AutoCompleteTextView enterprisePhase2Spinner;

  @NonNull
  public final TextInputEditText userEditText;

  @NonNull
  public final TextInputEditText passwordEditText;

  private DialogRequestWifiEnterpriseDataBinding(@NonNull LinearLayout rootView, @NonNull AutoCompleteTextView enterpriseModeSpinner,
      @NonNull AutoCompleteTextView enterprisePhase2Spinner, @NonNull TextInputEditText userEditText, @NonNull TextInputEditText passwordEditText) {
    this.rootView = rootView;
    this.enterpriseModeSpinner = enterpriseModeSpinner;
    this.enterprisePhase2Spinner = enterprisePhase2Spinner;
    this.userEditText = userEditText;
    this.passwordEditText = passwordEditText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRequestWifiEnterpriseDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRequestWifiEnterpriseDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind receives the layout's root. It is added to parent only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_request_wifi_enterprise_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRequestWifiEnterpriseDataBinding bind(@NonNull View rootView) {
    // The order of ids matches the constructor's parameters: mode, phase 2, user, password.
    int[] ids = {R.id.enterpriseModeSpinner, R.id.enterprisePhase2Spinner, R.id.userEditText, R.id.passwordEditText};
    // Checks every id first and throws on the first one absent. For example, a layout without
    // userEditText fails at the third id.
    for (int id : ids) {
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
      }
    }
    // Each view is looked up a second time, and the checks above ensure these calls find a view.
    // The root must be a LinearLayout or the cast throws.
    return new DialogRequestWifiEnterpriseDataBinding((LinearLayout) rootView, rootView.findViewById(ids[0]), rootView.findViewById(ids[1]),
        rootView.findViewById(ids[2]), rootView.findViewById(ids[3]));
  }
}
