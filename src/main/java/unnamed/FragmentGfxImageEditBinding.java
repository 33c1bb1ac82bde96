/*
 * Binding for the image editor layout. It looks up seven views by id into slots 1 to 7 of an
 * eight-slot array: the editor, its rotation bar, the control area, the reset, rotate and done
 * buttons, and a progress image. They are kept in final fields, and there is no view model and no
 * data binding, so all behaviour comes from the code that reads these fields.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.ralvalix.multicam.R;
import com.ralvalix.multicam.gfx.editor.ImageEditorView;
import com.ralvalix.multicam.gfx.editor.ImageRotationBar;

/**
 * Binding of fragment_gfx_edit_image (the image crop/rotate editor): the views GfxImageEditFragment
 * reads, under its names.
 */
public class FragmentGfxImageEditBinding extends RootOnlyBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.editorView, 1);
        sViewsWithIds.put(R.id.editorControls, 2);
        sViewsWithIds.put(R.id.controlLayout, 3);
        sViewsWithIds.put(R.id.resetButton, 4);
        sViewsWithIds.put(R.id.rotateButton, 5);
        sViewsWithIds.put(R.id.doneButton, 6);
        sViewsWithIds.put(R.id.progressImageView, 7);
    }

    public final ImageEditorView editorView;
    public final ImageRotationBar editorControls;
    public final View controlLayout;
    public final View resetButton;
    public final View rotateButton;
    public final View doneButton;
    public final ImageView progressImageView;

    public FragmentGfxImageEditBinding(@Nullable DataBindingComponent bindingComponent, View root) {
        // The count 8 is one more than the highest slot in sViewsWithIds; a new id needs both a
        // new slot and a larger count, or mapping fails.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private FragmentGfxImageEditBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, bindings);
        this.editorView = (ImageEditorView) bindings[1];
        this.editorControls = (ImageRotationBar) bindings[2];
        this.controlLayout = (View) bindings[3];
        this.resetButton = (View) bindings[4];
        this.rotateButton = (View) bindings[5];
        this.doneButton = (View) bindings[6];
        this.progressImageView = (ImageView) bindings[7];
    }
}
