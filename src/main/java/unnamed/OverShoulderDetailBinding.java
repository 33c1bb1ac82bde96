/*
 * Holds the over-the-shoulder editor's views by slot, and the view model set on it. The static
 * block numbers the id table. mapBindings then fills a slot array, and the constructor casts each
 * slot to its field. The table order and the casts must change together.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.SeekBar;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.ralvalix.multicam.R;
import com.ralvalix.multicam.gfx.overshoulder.OverShoulderDetailViewModel;

/**
 * Binding of fragment_over_shoulder_detail (the over-the-shoulder / full-screen editor): the views
 * OverShoulderDetailFragment reads, under its names, and its view model.
 */
public class OverShoulderDetailBinding extends RootOnlyBinding {
    /**
     * Maps each view id to its slot in the array mapBindings returns.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        int[] ids = {R.id.gfxPreviewView, R.id.colorGroup, R.id.directionGroup, R.id.alignmentGroup, R.id.colorOpacitySeekBar,
                R.id.colorPreviewView, R.id.backgroundImageValue, R.id.colorButton, R.id.actionButton, R.id.closeButton,
                R.id.resetButton, R.id.progressLayout, R.id.progressSpinner};
        // Slots start at 1, so gfxPreviewView gets slot 1 and progressSpinner slot 13.
        for (int i = 0; i < ids.length; i++) sViewsWithIds.put(ids[i], i + 1);
    }

    public final ImageView gfxPreviewView;
    public final RadioGroup colorGroup;
    public final RadioGroup directionGroup;
    public final RadioGroup alignmentGroup;
    public final SeekBar colorOpacitySeekBar;
    public final ImageView colorPreviewView;
    public final ImageView backgroundImageValue;
    public final View colorButton;
    public final Button actionButton;
    public final View closeButton;
    public final View resetButton;
    public final View progressLayout;
    public final View progressSpinner;

    @Nullable
    protected OverShoulderDetailViewModel mViewModel;

    public OverShoulderDetailBinding(@Nullable DataBindingComponent bindingComponent, View root) {
        // 14 is the 13 id slots plus slot 0; a view added to ids needs this count raised.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, null, sViewsWithIds));
    }

    private OverShoulderDetailBinding(DataBindingComponent bindingComponent, View root, Object[] b) {
        super(bindingComponent, root, b);
        // Each index matches the id's position in ids plus one; a wrong index casts the wrong view
        // or throws ClassCastException.
        gfxPreviewView = (ImageView) b[1];
        colorGroup = (RadioGroup) b[2];
        directionGroup = (RadioGroup) b[3];
        alignmentGroup = (RadioGroup) b[4];
        colorOpacitySeekBar = (SeekBar) b[5];
        colorPreviewView = (ImageView) b[6];
        backgroundImageValue = (ImageView) b[7];
        colorButton = (View) b[8];
        actionButton = (Button) b[9];
        closeButton = (View) b[10];
        resetButton = (View) b[11];
        progressLayout = (View) b[12];
        progressSpinner = (View) b[13];
    }

    /**
     * Only stores the view model; it requests no rebind.
     */
    public void setViewModel(@Nullable OverShoulderDetailViewModel viewModel) {
        this.mViewModel = viewModel;
    }

    @Nullable
    public OverShoulderDetailViewModel getViewModel() {
        return mViewModel;
    }
}
