/*
 * Abstract base for this row's generated binding. It keeps the row's TwoLineRadioButton and the
 * item field, while a subclass passes in the inflated button and implements the rebinding methods
 * ViewDataBinding leaves abstract.
 */
package unnamed;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralvalix.ce.common_ui.presentation.widget.TwoLineRadioButton;

/**
 * Binding of list_item_input_quality: one TwoLineRadioButton row bound to an input quality item.
 */
public abstract class TwoLineRadioButtonItemBinding extends ViewDataBinding {

  public final TwoLineRadioButton radioButton;

  @Bindable
  protected InputQualityListItem item;

  /**
   * localFieldCount goes to ViewDataBinding unchanged, as the number of observed fields the
   * subclass tracks.
   */
  protected TwoLineRadioButtonItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
      TwoLineRadioButton radioButton) {
    super(bindingComponent, root, localFieldCount);
    this.radioButton = radioButton;
  }
}
