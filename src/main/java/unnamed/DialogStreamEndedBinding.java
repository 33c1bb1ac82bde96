package unnamed;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binding of dialog_stream_ended: nothing in the app inflates it yet, so only its root.
 */
public class DialogStreamEndedBinding extends RootOnlyBinding {
    public DialogStreamEndedBinding(@Nullable DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
