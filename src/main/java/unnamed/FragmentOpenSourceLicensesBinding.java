/*
 * Abstract binding for the open-source licences layout. A subclass passes the inflated WebView to
 * the constructor and implements setViewModel, which stores the model for getViewModel to return.
 */
package unnamed;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralvalix.multicam.settings.presentation.open_source_licenses.OpenSourceLicensesViewModel;

/**
 * Binding of fragment_open_source_licenses, the open-source licences page in a web view.
 */
public abstract class FragmentOpenSourceLicensesBinding extends ViewDataBinding {

  /**
   * Exposed so screen code can load content into it; the binding itself loads nothing.
   */
  public final WebView webView;

  @Bindable
  protected OpenSourceLicensesViewModel mViewModel;

  protected FragmentOpenSourceLicensesBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
      WebView webView) {
    super(bindingComponent, root, localFieldCount);
    this.webView = webView;
  }

  /**
   * The subclass writes mViewModel here; getViewModel returns null before that.
   */
  public abstract void setViewModel(@Nullable OpenSourceLicensesViewModel viewModel);

  @Nullable
  public OpenSourceLicensesViewModel getViewModel() {
    return mViewModel;
  }
}
