package unnamed;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binding of fragment_auto_director: nothing in the app inflates it yet, so only its root.
 */
public class FragmentAutoDirectorBinding extends RootOnlyBinding {
    public FragmentAutoDirectorBinding(@Nullable DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
