package unnamed;

import androidx.appcompat.widget.ContentFrameLayout;

public class DelegateInsetsListener
implements ContentFrameLayout.OnAttachListener {
    public final AppCompatDelegateImpl delegate;

    public DelegateInsetsListener(AppCompatDelegateImpl delegate) {
        this.delegate = delegate;
    }
}
