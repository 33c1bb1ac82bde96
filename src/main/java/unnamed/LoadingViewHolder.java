/*
 * A view binding for a loading layout that holds the root view, a progress bar and a text view
 * exactly as passed to the constructor; getRoot returns that root for the caller to attach.
 */
package unnamed;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

public final class LoadingViewHolder implements ViewBinding {
    public final View rootView;
    public final ProgressBar progressBar;
    public final TextView textView;

    public LoadingViewHolder(View rootView, ProgressBar progressBar, TextView textView) {
        this.rootView = rootView;
        this.progressBar = progressBar;
        this.textView = textView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

}
