/*
 * View binding for a LinearLayout holding two switches: inflate creates the view tree and passes
 * its root to bind, which finds both switches by id in order. The binding is built only when both
 * are found; otherwise bind throws a NullPointerException naming the first missing id.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.ralvalix.multicam.R;

/**
 * View binding of layout_stop_stream_confirmation: the two toggles of the stop-stream dialog.
 */
public final class LayoutStopStreamConfirmationBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwitchMaterial completeYoutubeToggle;

  @NonNull
  public final SwitchMaterial stopRecordingToggle;

  private LayoutStopStreamConfirmationBinding(@NonNull LinearLayout rootView,
      @NonNull SwitchMaterial completeYoutubeToggle, @NonNull SwitchMaterial stopRecordingToggle) {
    this.rootView = rootView;
    this.completeYoutubeToggle = completeYoutubeToggle;
    this.stopRecordingToggle = stopRecordingToggle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStopStreamConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStopStreamConfirmationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here so bind receives the layout's own root.
    View root = inflater.inflate(R.layout.layout_stop_stream_confirmation, parent, false);
    if (attachToParent) {
      // Attaching with a null parent throws; the one-argument inflate passes false and skips this.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStopStreamConfirmationBinding bind(@NonNull View rootView) {
    // Holds the id of the latest lookup, so the throw names the view that was missing.
    int id;
    // A failed lookup breaks out of this block to the throw; e.g. a missing stopRecordingToggle
    // leaves id at R.id.stopRecordingToggle.
    missingId: {
      id = R.id.completeYoutubeToggle;
      SwitchMaterial completeYoutubeToggle = ViewBindings.findChildViewById(rootView, id);
      if (completeYoutubeToggle == null) {
        break missingId;
      }
      id = R.id.stopRecordingToggle;
      SwitchMaterial stopRecordingToggle = ViewBindings.findChildViewById(rootView, id);
      if (stopRecordingToggle == null) {
        break missingId;
      }
      // The cast requires the layout's root to be a LinearLayout.
      return new LayoutStopStreamConfirmationBinding((LinearLayout) rootView, completeYoutubeToggle, stopRecordingToggle);
    }
    // Reached only through a break; getResourceName turns the failed id into its resource name for
    // the message.
    throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
  }
}
