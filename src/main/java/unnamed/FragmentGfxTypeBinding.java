/*
 * Binding for the graphic type chooser layout. It maps one view, the RecyclerView with id
 * R.id.assetListView, into slot 1 of a two-slot array and keeps a nullable view model.
 * setViewModel only stores the model; with no getter or notification, it is read only through the
 * protected field by subclasses or code in the same package.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvalix.multicam.R;
import com.ralvalix.multicam.gfx.type.GfxTypeViewModel;

/**
 * Binding of fragment_gfx_type (the type chooser): the list of graphic kinds and its view model.
 */
public class FragmentGfxTypeBinding extends RootOnlyBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.assetListView, 1);
    }

    public final RecyclerView assetListView;

    @Nullable
    protected GfxTypeViewModel mViewModel;

    public FragmentGfxTypeBinding(@Nullable DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private FragmentGfxTypeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, bindings);
        this.assetListView = (RecyclerView) bindings[1];
    }

    public void setViewModel(@Nullable GfxTypeViewModel viewModel) {
        this.mViewModel = viewModel;
    }
}
