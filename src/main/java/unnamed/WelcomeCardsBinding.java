/*
 * Ties the first welcome screen's root to its view model. It keeps no child views, only the
 * @Bindable model, which the subclass sets through setViewModel and callers read back through
 * getViewModel.
 */
package unnamed;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralvalix.mevo_list.presentation.onboarding.WelcomeCardsViewModel;

/**
 * Binding of fragment_welcome_cards, the first welcome screen.
 */
public abstract class WelcomeCardsBinding extends ViewDataBinding {

  @Bindable
  protected WelcomeCardsViewModel mViewModel;

  protected WelcomeCardsBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
  }

  public abstract void setViewModel(@Nullable WelcomeCardsViewModel viewModel);

  @Nullable
  public WelcomeCardsViewModel getViewModel() {
    // Null until a model has been set.
    return mViewModel;
  }
}
