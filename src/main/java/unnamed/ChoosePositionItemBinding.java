/*
 * Row binding whose layout root is itself the title TextView. setVariable handles only id 4 and
 * shows that item's title string. inflate returns whatever binding DataBindingUtil makes for
 * list_item_choose_position.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

import com.ralvalix.multicam.R;

/**
 * Binding of list_item_choose_position: one row of the type chooser, showing its item's title
 * (variable 4, as ChoosePositionAdapter binds it).
 */
public class ChoosePositionItemBinding extends RootOnlyBinding {
    public final TextView choosePositionTitle;

    public ChoosePositionItemBinding(@Nullable DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        // The layout's root must be a TextView, or this cast throws.
        this.choosePositionTitle = (TextView) root;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // False tells the caller this binding does not take the variable.
        if (variableId != 4) return false;
        // The item must be non-null, since its title resource is read directly.
        choosePositionTitle.setText(((ChoosePositionItem) variable).getTitle());
        return true;
    }

    public static ChoosePositionItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.list_item_choose_position, root, attachToRoot);
    }
}
