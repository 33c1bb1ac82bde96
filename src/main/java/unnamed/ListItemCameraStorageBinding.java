/*
 * Holds a storage row's camera name, free-space text, available-time text and their container,
 * plus the bindable storage item that getItem returns. Nothing here assigns the item or writes the
 * texts.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of list_item_camera_storage: one camera's SD card storage on the record screen.
 */
public abstract class ListItemCameraStorageBinding extends ViewDataBinding {

  public final TextView availableTimeValue;

  public final TextView cameraName;

  public final TextView freeSpaceValue;

  public final LinearLayout itemContainer;

  @Bindable
  protected CameraStorageListItem mItem;

  /**
   * The three text views are assigned by position. Passing them out of order would still compile
   * and put each value in the wrong view.
   */
  protected ListItemCameraStorageBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
      TextView availableTimeValue, TextView cameraName, TextView freeSpaceValue, LinearLayout itemContainer) {
    super(bindingComponent, root, localFieldCount);
    this.availableTimeValue = availableTimeValue;
    this.cameraName = cameraName;
    this.freeSpaceValue = freeSpaceValue;
    this.itemContainer = itemContainer;
  }

  @Nullable
  public CameraStorageListItem getItem() {
    return mItem;
  }
}
