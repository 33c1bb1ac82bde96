/*
 * View binding for a LinearLayout holding two text input layouts with their edit texts and a check
 * box. inflate creates the view tree and passes its root to bind, which looks the five children up
 * by id in a fixed order. The binding is built only when all five are found; the first missing one
 * ends the lookups with a NullPointerException that names its resource.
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
import com.google.android.material.textfield.TextInputLayout;
import com.ralvalix.multicam.R;

/**
 * View binding of layout_new_password: the new camera password, its repetition and the "remember"
 * box of the settings screen's password dialog.
 */
public final class LayoutNewPasswordBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputLayout newPasswordLayout;

  @NonNull
  public final TextInputEditText newPassword;

  @NonNull
  public final TextInputLayout repeatPasswordLayout;

  @NonNull
  public final TextInputEditText repeatPassword;

  @NonNull
  public final CheckBox savePasswordCheckBox;

  private LayoutNewPasswordBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputLayout newPasswordLayout, @NonNull TextInputEditText newPassword,
      @NonNull TextInputLayout repeatPasswordLayout, @NonNull TextInputEditText repeatPassword,
      @NonNull CheckBox savePasswordCheckBox) {
    this.rootView = rootView;
    this.newPasswordLayout = newPasswordLayout;
    this.newPassword = newPassword;
    this.repeatPasswordLayout = repeatPasswordLayout;
    this.repeatPassword = repeatPassword;
    this.savePasswordCheckBox = savePasswordCheckBox;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNewPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNewPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here so the inflated root, not the parent, is what bind
    // receives.
    View root = inflater.inflate(R.layout.layout_new_password, parent, false);
    if (attachToParent) {
      // Attaching with a null parent throws; the one-argument inflate passes false and skips this.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNewPasswordBinding bind(@NonNull View rootView) {
    // id always holds the id of the latest lookup, so after a break it names the view that was
    // missing.
    int id;
    // A failed lookup breaks out of this labelled block to the throw below and skips the remaining
    // lookups; e.g. with the first two views present and repeatPasswordLayout absent, id is
    // R.id.repeatPasswordLayout when the block ends.
    missingId: {
      id = R.id.newPasswordLayout;
      TextInputLayout newPasswordLayout = ViewBindings.findChildViewById(rootView, id);
      if (newPasswordLayout == null) {
        break missingId;
      }
      id = R.id.newPassword;
      TextInputEditText newPassword = ViewBindings.findChildViewById(rootView, id);
      if (newPassword == null) {
        break missingId;
      }
      id = R.id.repeatPasswordLayout;
      TextInputLayout repeatPasswordLayout = ViewBindings.findChildViewById(rootView, id);
      if (repeatPasswordLayout == null) {
        break missingId;
      }
      id = R.id.repeatPassword;
      TextInputEditText repeatPassword = ViewBindings.findChildViewById(rootView, id);
      if (repeatPassword == null) {
        break missingId;
      }
      id = R.id.savePasswordCheckBox;
      CheckBox savePasswordCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (savePasswordCheckBox == null) {
        break missingId;
      }
      // The cast requires the layout's root to be a LinearLayout; another root type fails with
      // ClassCastException.
      return new LayoutNewPasswordBinding((LinearLayout) rootView, newPasswordLayout, newPassword,
          repeatPasswordLayout, repeatPassword, savePasswordCheckBox);
    }
    // Reached only through a break; getResourceName turns the failed id into its resource name for
    // the message.
    throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
  }
}
