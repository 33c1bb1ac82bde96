/*
 * Binds the activity_auth layout, whose root is itself the FragmentContainerView, so bind needs no
 * child lookup and checks for no missing views.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.ralvalix.multicam.R;

/**
 * View binding of activity_auth: the sign-in screen's nav host (rootContainer, graph xml/nav_auth).
 */
public final class ActivityAuthBinding implements ViewBinding {

  @NonNull
  private final FragmentContainerView rootView;

  @NonNull
  public final FragmentContainerView rootContainer;

  private ActivityAuthBinding(@NonNull FragmentContainerView rootView) {
    this.rootView = rootView;
    // rootContainer and rootView are the same object, because the container is the layout's root.
    this.rootContainer = rootView;
  }

  @Override
  @NonNull
  public FragmentContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAuthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAuthBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and added afterwards only if asked; a null parent with
    // attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_auth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAuthBinding bind(@NonNull View rootView) {
    // Any root that is not a FragmentContainerView fails here with ClassCastException.
    return new ActivityAuthBinding((FragmentContainerView) rootView);
  }
}
