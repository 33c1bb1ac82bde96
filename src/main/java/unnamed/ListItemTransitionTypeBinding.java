/*
 * Holds a transition-type row's info icon and its two-line radio button, together with the
 * TransitionTypeItem bound to the row. The static inflate creates the binding from the layout, and
 * the constructor keeps the views it is given.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralvalix.ce.common_ui.presentation.widget.TwoLineRadioButton;
import com.ralvalix.multicam.R;

/**
 * Binding of list_item_transition_type: the transition's radio row and its info indicator.
 */
public abstract class ListItemTransitionTypeBinding extends ViewDataBinding {

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TwoLineRadioButton radioButton;

  @Bindable
  protected TransitionTypeItem mListItem;

  protected ListItemTransitionTypeBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
      ImageView icon, TwoLineRadioButton radioButton) {
    super(bindingComponent, root, localFieldCount);
    this.icon = icon;
    this.radioButton = radioButton;
  }

  @NonNull
  public static ListItemTransitionTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters, and the caller adds the view
    // itself.
    return DataBindingUtil.inflate(inflater, R.layout.list_item_transition_type, root, attachToRoot);
  }
}
