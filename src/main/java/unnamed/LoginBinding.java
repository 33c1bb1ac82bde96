/*
 * Holds the sign-in screen's web view and its LoginViewModel. Subclasses store the model through
 * setViewModel, and getViewModel returns the value last stored, or null before that.
 */
package unnamed;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralvalix.multicam.auth.presentation.LoginViewModel;

/**
 * Binding of fragment_login, the platform sign-in page in a web view.
 */
public abstract class LoginBinding extends ViewDataBinding {

  public final WebView loginWebview;

  @Bindable
  protected LoginViewModel mViewModel;

  protected LoginBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
      WebView loginWebview) {
    // localFieldCount is the number of observed fields, and it is passed unchanged to
    // ViewDataBinding.
    super(bindingComponent, root, localFieldCount);
    this.loginWebview = loginWebview;
  }

  public abstract void setViewModel(@Nullable LoginViewModel viewModel);

  @Nullable
  public LoginViewModel getViewModel() {
    return mViewModel;
  }
}
