/*
 * Data-binding implementation for a layout with a graphic preview, a toolbar, radio groups and an
 * included divider binding. The constructor maps the inflated views into a 20-slot array for the
 * superclass, then calls invalidateAll. invalidateAll and divider field changes set bits in
 * mDirtyFlags and request a rebind; executeBindings takes and clears those bits. The lifecycle
 * owner, invalidation and pending work are forwarded to the divider.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.appbar.MaterialToolbar;
import com.ralvalix.multicam.R;
import com.ralvalix.multicam.gfx.layout.GfxLayoutViewModel;
import com.ralvalix.multicam.gfx.widget.GfxPreviewView;

public class GfxLayoutBindingImpl extends FragmentGfxLayoutBinding {

    /**
     * Slot 2 holds the include of layout_divider_with_offset, whose binding lands in slot 3 of the
     * 20 slots.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the bindings array, slots 4 through 19.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(20);
        sIncludes.setIncludes(2, new String[]{"layout_divider_with_offset"}, new int[]{3}, new int[]{R.layout.layout_divider_with_offset});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.doneButton, 5);
        sViewsWithIds.put(R.id.layoutSectionTitle, 6);
        sViewsWithIds.put(R.id.graphicSettingsBg, 7);
        sViewsWithIds.put(R.id.layoutHorizontalTitle, 8);
        sViewsWithIds.put(R.id.layoutHorizontal, 9);
        sViewsWithIds.put(R.id.layoutLeft, 10);
        sViewsWithIds.put(R.id.layoutRight, 11);
        sViewsWithIds.put(R.id.layoutVerticalTitle, 12);
        sViewsWithIds.put(R.id.layoutVertical, 13);
        sViewsWithIds.put(R.id.layoutTop, 14);
        sViewsWithIds.put(R.id.layoutBottom, 15);
        sViewsWithIds.put(R.id.startPadding, 16);
        sViewsWithIds.put(R.id.endPadding, 17);
        sViewsWithIds.put(R.id.progressLayout, 18);
        sViewsWithIds.put(R.id.progressImageView, 19);
    }

    // views
    public final ConstraintLayout mboundView0;
    public final ConstraintLayout mboundView2;

    /**
     * Bit 4 requests the full bind done in executeBindings; bit 1 records a change in the divider
     * binding. Access is synchronized on this.
     */
    public long mDirtyFlags;

    public GfxLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }

    private GfxLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is observed, the divider binding as field 0; the casts follow the
        // superclass constructor's parameter order, so slot indices must match sViewsWithIds.
        super(bindingComponent, root, 1
                // views
                , (TextView) bindings[5]
                , (Guideline) bindings[17]
                , (GfxPreviewView) bindings[1]
                , (View) bindings[7]
                , (LayoutDividerWithOffsetBinding) bindings[3]
                , (AppCompatRadioButton) bindings[15]
                , (RadioGroup) bindings[9]
                , (TextView) bindings[8]
                , (AppCompatRadioButton) bindings[10]
                , (AppCompatRadioButton) bindings[11]
                , (TextView) bindings[6]
                , (AppCompatRadioButton) bindings[14]
                , (RadioGroup) bindings[13]
                , (TextView) bindings[12]
                , (ImageView) bindings[19]
                , (FrameLayout) bindings[18]
                , (Guideline) bindings[16]
                , (MaterialToolbar) bindings[4]
        );
        // Set before the views are wired; invalidateAll at the end of the constructor replaces it
        // with 4.
        mDirtyFlags = -1L;
        gfxPreviewView.setTag(null);
        if (dividerLayout != null)
            setContainedBinding(dividerLayout);
        // views
        mboundView0 = (ConstraintLayout) bindings[0];
        mboundView0.setTag(null);
        mboundView2 = (ConstraintLayout) bindings[2];
        mboundView2.setTag(null);
        // binds
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    /**
     * Pending if this binding has dirty bits or the divider has its own pending work.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return dividerLayout.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 4L;
        }
        dividerLayout.invalidateAll();
        requestRebind();
    }

    /**
     * Variable id 20 is accepted and returns true without storing the value; any other id returns
     * false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (20 == variableId) {
            // the view model is accepted but not bound to any view
            GfxLayoutViewModel viewModel = (GfxLayoutViewModel) variable;
        } else {
            variableSet = false;
        }
        return variableSet;
    }




    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the included divider; other ids report no change.
        switch (localFieldId) {
            case 0:
                return onChangeIncludeDividerLayout((LayoutDividerWithOffsetBinding) object, fieldId);
        }
        return false;
    }

    //--------------------------------------------------------------
    // Overriding Methods
    //--------------------------------------------------------------
    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Keeps the divider binding on the same lifecycle owner as this one.
        dividerLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Flags are taken and cleared under the lock, so changes arriving while binding set fresh
        // bits for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // UI
        if ((dirtyFlags & 4L) != 0) {
            // Only a full invalidation sets bit 4, so the checktile drawable is applied through
            // setRepeatBackground once per invalidateAll; a divider change alone skips it.
            UiExtensionsKt.setRepeatBackground(gfxPreviewView, AppCompatResources.getDrawable(gfxPreviewView.getContext(), R.drawable.checktile));
        }
        // Runs the divider's own pending bindings on every pass.
        dividerLayout.executePendingBindings();
    }

    private boolean onChangeIncludeDividerLayout(LayoutDividerWithOffsetBinding IncludeDividerLayout, int fieldId) {
        // Only field id 0 marks this binding dirty and returns true; other field ids are ignored.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(GfxLayoutViewModel Viewmodel) {

    }

}
