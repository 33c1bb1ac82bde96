/*
 * Holds the views of the popup_scene_settings layout. inflate creates the root LinearLayout
 * without a parent, and the constructor looks up each row and divider by id once, so callers reach
 * the views through fields. Each divider field wraps its looked-up view in its own divider
 * binding.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.ralvalix.multicam.R;

/**
 * View binding of popup_scene_settings, the scene row's popup menu (details, camera settings, crop,
 * remove); the dividers are included layout_divider_with_offset layouts.
 */
public final class PopupSceneSettingsBinding implements ViewBinding {

  private final LinearLayout rootView;

  public final TextView showDetails;

  public final LayoutDividerWithOffsetBinding showDetailsDividerView;

  public final TextView mevoSettings;

  public final LayoutDividerWithOffsetBinding mevoSettingsDividerView;

  public final TextView mevoCrop;

  public final LayoutDividerWithOffsetBinding mevoCropDividerView;

  public final TextView removeScene;

  /**
   * The constructor is private, so instances come only from inflate. findViewById returns null for
   * an id absent from the layout, and that field would then hold null.
   */
  private PopupSceneSettingsBinding(LinearLayout rootView) {
    this.rootView = rootView;
    this.showDetails = rootView.findViewById(R.id.showDetails);
    this.showDetailsDividerView = divider(rootView, R.id.showDetailsDividerView);
    this.mevoSettings = rootView.findViewById(R.id.mevoSettings);
    this.mevoSettingsDividerView = divider(rootView, R.id.mevoSettingsDividerView);
    this.mevoCrop = rootView.findViewById(R.id.mevoCrop);
    this.mevoCropDividerView = divider(rootView, R.id.mevoCropDividerView);
    this.removeScene = rootView.findViewById(R.id.removeScene);
  }

  private static LayoutDividerWithOffsetBinding divider(View root, int id) {
    // The divider binding is built with a null first argument; only the view found by id is
    // passed.
    return new LayoutDividerWithOffsetBindingImpl(null, root.findViewById(id));
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  public static PopupSceneSettingsBinding inflate(LayoutInflater inflater) {
    // Inflating with no parent and attachToRoot false leaves the caller to place getRoot() in a
    // popup or container; a parent's layout params are not applied.
    return new PopupSceneSettingsBinding((LinearLayout) inflater.inflate(R.layout.popup_scene_settings, null, false));
  }
}
