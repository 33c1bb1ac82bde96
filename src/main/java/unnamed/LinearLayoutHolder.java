package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

public final class LinearLayoutHolder implements ViewHolder {

  public final LinearLayout root;
  public final AppCompatButton button;
  public final TextView title;

  @Override
  public View getView() {
    return this.root;
  }

  public LinearLayoutHolder(LinearLayout rootView, AppCompatButton button,
                             TextView title, LinearLayout view) {
    this.root = rootView;
    this.button = button;
    this.title = title;
  }
}
