/*
 * Holds references to a preset row's image and name views, found once at inflation, and the
 * MevoVideoPreset bound to the row. The static inflate creates the binding from the layout, and
 * the constructor stores the views it is given.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.ralvalix.multicam.R;

/**
 * Binding of list_item_preset, one video preset of the camera details screen (image and name).
 */
public abstract class ListItemPresetBinding extends ViewDataBinding {

  public final ImageView presetImage;

  public final TextView presetTypeText;

  @Bindable
  protected MevoVideoPreset videoPreset;

  protected ListItemPresetBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
      ImageView presetImage, TextView presetTypeText) {
    super(bindingComponent, root, localFieldCount);
    this.presetImage = presetImage;
    this.presetTypeText = presetTypeText;
  }

  public static ListItemPresetBinding inflate(LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters, and the caller adds the view
    // itself, as a list adapter needs.
    return DataBindingUtil.inflate(inflater, R.layout.list_item_preset, root, attachToRoot);
  }
}
