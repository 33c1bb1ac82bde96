/*
 * View binding that keeps a linear layout root together with a button and a title text view, so
 * callers reach those views through fields; getRoot returns the root.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

public final class LinearLayoutHolder implements ViewBinding {

  public final LinearLayout root;
  public final AppCompatButton button;
  public final TextView title;

  @Override
  public View getRoot() {
    return this.root;
  }

  public LinearLayoutHolder(LinearLayout rootView, AppCompatButton button,
                             TextView title, LinearLayout view) {
    this.root = rootView;
    this.button = button;
    this.title = title;
  }
}
