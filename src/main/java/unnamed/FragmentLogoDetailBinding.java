/*
 * Binding for the logo editor layout. It maps eight views by id into slots 1 to 8 of a nine-slot
 * array: a preview, two radio groups, an image, the choose, clear and save buttons, and a progress
 * view. It binds no data: setViewModel only stores the view model and getViewModel hands it back,
 * so the screen's code drives the views through these fields.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.ralvalix.multicam.R;
import com.ralvalix.multicam.gfx.logo.LogoDetailViewModel;
import com.ralvalix.multicam.gfx.widget.GfxPreviewView;

/**
 * Binding of fragment_logo_detail (the logo editor): the views LogoDetailFragment reads, under its
 * names, and its view model.
 */
public class FragmentLogoDetailBinding extends RootOnlyBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.gfxPreviewView, 1);
        sViewsWithIds.put(R.id.layoutHorizontal, 2);
        sViewsWithIds.put(R.id.layoutVertical, 3);
        sViewsWithIds.put(R.id.imageValue, 4);
        sViewsWithIds.put(R.id.btnChoose, 5);
        sViewsWithIds.put(R.id.btnClear, 6);
        sViewsWithIds.put(R.id.btnSave, 7);
        sViewsWithIds.put(R.id.viewProgress, 8);
    }

    public final GfxPreviewView gfxPreviewView;
    public final RadioGroup layoutHorizontal;
    public final RadioGroup layoutVertical;
    public final ImageView imageValue;
    public final View btnChoose;
    public final View btnClear;
    public final View btnSave;
    public final View viewProgress;

    @Nullable
    protected LogoDetailViewModel mViewModel;

    public FragmentLogoDetailBinding(@Nullable DataBindingComponent bindingComponent, View root) {
        // Nine is the highest slot in sViewsWithIds plus one for the root slot; a new id needs
        // both a new slot and a larger count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private FragmentLogoDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, bindings);
        this.gfxPreviewView = (GfxPreviewView) bindings[1];
        this.layoutHorizontal = (RadioGroup) bindings[2];
        this.layoutVertical = (RadioGroup) bindings[3];
        this.imageValue = (ImageView) bindings[4];
        this.btnChoose = (View) bindings[5];
        this.btnClear = (View) bindings[6];
        this.btnSave = (View) bindings[7];
        this.viewProgress = (View) bindings[8];
    }

    public void setViewModel(@Nullable LogoDetailViewModel viewModel) {
        this.mViewModel = viewModel;
    }

    public LogoDetailViewModel getViewModel() {
        return mViewModel;
    }
}
