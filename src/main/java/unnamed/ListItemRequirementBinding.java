/*
 * Keeps the views of one requirement row, a description, an icon, a guideline and a switch,
 * together with the PermissionRequirement bound to the row. The static inflate creates the binding
 * from the layout, and the constructor stores the views mapped from it.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.ralvalix.multicam.R;

/**
 * Binding of list_item_requirement, one permission or setting the app needs, with its toggle.
 */
public abstract class ListItemRequirementBinding extends ViewDataBinding {

  public final TextView description;

  public final ImageView icon;

  /**
   * A ConstraintLayout guideline, held as a field so its position can be changed from code, for
   * example with setGuidelineBegin, which moves every view constrained to it.
   */
  public final Guideline offsetGuideline;

  public final SwitchMaterial toggle;

  @Bindable
  protected PermissionRequirement mRequirement;

  protected ListItemRequirementBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
      TextView description, ImageView icon, Guideline offsetGuideline, SwitchMaterial toggle) {
    super(bindingComponent, root, localFieldCount);
    this.description = description;
    this.icon = icon;
    this.offsetGuideline = offsetGuideline;
    this.toggle = toggle;
  }

  @NonNull
  public static ListItemRequirementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.list_item_requirement, root, attachToRoot);
  }
}
