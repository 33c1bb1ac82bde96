/*
 * Binding for the auto director layout. It maps the switch, the seek bar and the value label by
 * view id into slots 1 to 3 of a four-slot array, and slot 0 stays for the root. It exposes them
 * as final fields for the screen's code to drive and binds no data itself.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import com.ralvalix.multicam.R;

/**
 * Binding of fragment_auto_director (AutoDirectorFragment): the on/off switch, the seconds bar and its label.
 */
public class FragmentAutoDirectorBinding extends RootOnlyBinding {

    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.autoDirectorSwitch, 1);
        sViewsWithIds.put(R.id.timeSeekBar, 2);
        sViewsWithIds.put(R.id.timeValueView, 3);
    }

    public final SwitchCompat autoDirectorSwitch;
    public final AppCompatSeekBar timeSeekBar;
    public final TextView timeValueView;

    public FragmentAutoDirectorBinding(@Nullable DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    /**
     * Each cast throws ClassCastException if the view found for that id in the layout has a
     * different type.
     */
    private FragmentAutoDirectorBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, bindings);
        autoDirectorSwitch = (SwitchCompat) bindings[1];
        timeSeekBar = (AppCompatSeekBar) bindings[2];
        timeValueView = (TextView) bindings[3];
    }
}
