package unnamed;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binding of fragment_camera_assistant: nothing in the app inflates it yet, so only its root.
 */
public class FragmentCameraAssistantBinding extends RootOnlyBinding {
    public FragmentCameraAssistantBinding(@Nullable DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
