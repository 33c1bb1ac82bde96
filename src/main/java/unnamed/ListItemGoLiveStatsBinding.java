/*
 * Holds the icon and label views of one stats entry and the nullable bindable stats object they
 * describe. No setter or inflate method is declared here, and the views are stored exactly as the
 * constructor receives them.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of list_item_go_live_stats, one entry of the production screen's stats list (icon, label;
 * GoLiveStatsBinding binds the value).
 */
public abstract class ListItemGoLiveStatsBinding extends ViewDataBinding {

    public final ImageView iconView;

    public final TextView labelView;

    @Bindable
    @Nullable
    protected GoLiveStats stats;

    protected ListItemGoLiveStatsBinding(@Nullable DataBindingComponent bindingComponent, View root, int localFieldCount,
            ImageView iconView, TextView labelView) {
        super(bindingComponent, root, localFieldCount);
        this.iconView = iconView;
        this.labelView = labelView;
    }
}
