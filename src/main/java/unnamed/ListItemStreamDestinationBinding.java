/*
 * Keeps the views of one stream destination row, logo, type icon, title, subtitle and edit label,
 * together with the DestinationListItem bound to it. The static inflate creates the binding from
 * the layout, and the constructor stores the views it is given.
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

import com.google.android.material.imageview.ShapeableImageView;
import com.ralvalix.multicam.R;

/**
 * Binding of list_item_stream_destination, one stream destination row (logo, type icon, title,
 * subtitle and edit label).
 */
public abstract class ListItemStreamDestinationBinding extends ViewDataBinding {

  public final TextView title;

  /**
   * A Material ShapeableImageView, so the logo can be clipped to a shape such as rounded corners.
   */
  public final ShapeableImageView image;

  public final TextView editLabel;

  public final TextView subtitle;

  public final ImageView typeIcon;

  @Bindable
  protected DestinationListItem item;

  protected ListItemStreamDestinationBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
      TextView title, ShapeableImageView image, TextView editLabel, TextView subtitle, ImageView typeIcon) {
    super(bindingComponent, root, localFieldCount);
    this.title = title;
    this.image = image;
    this.editLabel = editLabel;
    this.subtitle = subtitle;
    this.typeIcon = typeIcon;
  }

  public static ListItemStreamDestinationBinding inflate(LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.list_item_stream_destination, root, attachToRoot);
  }
}
