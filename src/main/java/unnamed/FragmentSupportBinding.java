/*
 * Gives callers the support screen's help-website and contact-support buttons so they can attach
 * their own click handling. The binding declares no view model and no bindable variable.
 * Subclasses pass the mapped buttons to the constructor.
 */
package unnamed;

import android.view.View;
import android.widget.Button;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of fragment_support, the support screen.
 */
public abstract class FragmentSupportBinding extends ViewDataBinding {

  public final Button helpWebsiteButton;
  public final Button contactSupportButton;

  protected FragmentSupportBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
      Button helpWebsiteButton, Button contactSupportButton) {
    super(bindingComponent, root, localFieldCount);
    this.helpWebsiteButton = helpWebsiteButton;
    this.contactSupportButton = contactSupportButton;
  }
}
