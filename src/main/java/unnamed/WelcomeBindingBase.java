/*
 * Holds the views of the first-steps welcome screen, set once in the constructor and fixed from
 * then on, together with the bound view model. The four Guideline fields are layout guides and
 * carry no content; the text views and the action button are what callers fill or wire. A concrete
 * subclass implements setViewModel.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralvalix.mevo_list.presentation.onboarding.WelcomeFirstStepsViewModel;

/**
 * Binding of fragment_welcome_first_steps: a title, four bullet lines and the next button.
 */
public abstract class WelcomeBindingBase extends ViewDataBinding {

  public final Guideline bulletPadding;

  public final TextView actionButton;

  public final Guideline endPadding;

  public final TextView line1;

  public final TextView line2;

  public final TextView line3;

  public final TextView line4;

  public final Guideline startPadding;

  public final Guideline textPadding;

  public final TextView titleTextView;

  @Bindable
  protected WelcomeFirstStepsViewModel viewModel;

  protected WelcomeBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount,
      Guideline bulletPadding, TextView actionButton, Guideline endPadding, TextView line1, TextView line2,
      TextView line3, TextView line4, Guideline startPadding, Guideline textPadding, TextView titleTextView) {
    // localFieldCount goes to ViewDataBinding unchanged; it is the number of observable fields the
    // base class tracks for this binding.
    super(bindingComponent, root, localFieldCount);
    this.bulletPadding = bulletPadding;
    this.actionButton = actionButton;
    this.endPadding = endPadding;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.line4 = line4;
    this.startPadding = startPadding;
    this.textPadding = textPadding;
    this.titleTextView = titleTextView;
  }

  public abstract void setViewModel(@Nullable WelcomeFirstStepsViewModel viewModel);
}
