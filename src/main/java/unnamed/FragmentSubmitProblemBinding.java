/*
 * Holds the views of the problem-report form that other code reads directly. The description,
 * email and subject field layouts, the loading image and the toolbar's own binding are always set.
 * The message text view and phone field are marked nullable. Subclasses map the layout, pass the
 * views to the constructor and implement setViewModel. getViewModel returns whatever they stored
 * in mViewModel.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.ralvalix.multicam.settings.presentation.support.SubmitProblemViewModel;

/**
 * Binding of fragment_submit_problem (Impl: SubmitProblemFragmentBinding): the ticket form's field
 * layouts, the loading image and the toolbar include.
 */
public abstract class FragmentSubmitProblemBinding extends ViewDataBinding {

  public final TextInputLayout descriptionLayout;
  /**
   * Nullable, so callers must check this field, and phoneNumberTxt below, before use.
   */
  @Nullable
  public final TextView messageTextView;
  @Nullable
  public final TextInputLayout phoneNumberTxt;
  public final ImageView loadingImage;
  public final LayoutToolbarBinding toolbar;
  public final TextInputLayout emailLayout;
  public final TextInputLayout subjectLayout;

  @Bindable
  protected SubmitProblemViewModel mViewModel;

  protected FragmentSubmitProblemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
      TextInputLayout descriptionLayout, TextView messageTextView, TextInputLayout phoneNumberTxt, ImageView loadingImage,
      LayoutToolbarBinding toolbar, TextInputLayout emailLayout, TextInputLayout subjectLayout) {
    super(bindingComponent, root, localFieldCount);
    this.descriptionLayout = descriptionLayout;
    this.messageTextView = messageTextView;
    this.phoneNumberTxt = phoneNumberTxt;
    this.loadingImage = loadingImage;
    this.toolbar = toolbar;
    this.emailLayout = emailLayout;
    this.subjectLayout = subjectLayout;
  }

  /**
   * Implementations are expected to store the view model in mViewModel, which getViewModel
   * returns.
   */
  public abstract void setViewModel(@Nullable SubmitProblemViewModel viewModel);

  @Nullable
  public SubmitProblemViewModel getViewModel() {
    return mViewModel;
  }
}
