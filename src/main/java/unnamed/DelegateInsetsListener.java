package unnamed;

import androidx.appcompat.widget.ContentFrameLayout;

public class DelegateInsetsListener
implements ContentFrameLayout.OnAttachListener {
    public final AppCompatDelegateImpl delegate;

    public DelegateInsetsListener(AppCompatDelegateImpl delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onAttachedFromWindow() {
    }

    /** The content leaving the window takes the delegate's open popups with it. */
    @Override
    public void onDetachedFromWindow() {
        delegate.dismissPopups();
    }
}
