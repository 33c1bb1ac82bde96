package unnamed;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binding of list_item_go_live_stats: nothing in the app inflates it yet, so only its root.
 */
public class ListItemGoLiveStatsBinding extends RootOnlyBinding {
    public ListItemGoLiveStatsBinding(@Nullable DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
