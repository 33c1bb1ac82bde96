/*
 * Data binding for the logo detail screen: the constructor maps the inflated view tree into an
 * 18-slot array, hands typed views to the base class and attaches two included divider bindings.
 * mDirtyFlags records what needs rebinding and is guarded by this object's lock; invalidateAll
 * sets it and requests a rebind, and executeBindings clears it and flushes both dividers. A change
 * reported by either divider sets its own bit through onFieldChange.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.ralvalix.multicam.R;
import com.ralvalix.multicam.gfx.logo.LogoDetailViewModel;
import com.ralvalix.multicam.gfx.widget.GfxPreviewView;

public class LogoDetailFragmentBinding extends LogoDetailFragmentBindingBase {

    /**
     * Slot layout used by mapBindings: slot 0 is the root, slots 1 and 2 are the included
     * dividers, and slots 3 to 17 are views found by id.
     */
    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    public static final SparseIntArray VIEWS_BY_ID;

    static {
        INCLUDES = new ViewDataBinding.IncludedLayouts(
                18);
        // Both includes sit inside the root (index 0) and use the same divider layout, filling
        // slots 1 and 2.
        INCLUDES.setIncludes(0, new String[] {"layout_divider_with_offset", "layout_divider_with_offset"},
                        new int[] {1, 2},
                        new int[] {R.layout.layout_divider_with_offset,
                                R.layout.layout_divider_with_offset});
        VIEWS_BY_ID = new SparseIntArray();
        VIEWS_BY_ID.put(R.id.toolbar, 3);
        VIEWS_BY_ID.put(R.id.doneButton, 4);
        VIEWS_BY_ID.put(R.id.pgmPlaceholder, 5);
        VIEWS_BY_ID.put(R.id.gfxPreviewView, 6);
        VIEWS_BY_ID.put(R.id.graphicSettingsTitle, 7);
        VIEWS_BY_ID.put(R.id.graphicSettingsBg, 8);
        VIEWS_BY_ID.put(R.id.showDropZonesSwitch, 9);
        VIEWS_BY_ID.put(R.id.frameTitle, 10);
        VIEWS_BY_ID.put(R.id.frameTypeToggle, 11);
        VIEWS_BY_ID.put(R.id.frameFit, 12);
        VIEWS_BY_ID.put(R.id.frameStretch, 13);
        VIEWS_BY_ID.put(R.id.edgeSpreadingSwitch, 14);
        VIEWS_BY_ID.put(R.id.resetButton, 15);
        VIEWS_BY_ID.put(R.id.startPadding, 16);
        VIEWS_BY_ID.put(R.id.endPadding, 17);
    }

    public final ConstraintLayout rootLayout;
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces this with 8.
     */
    public long mDirtyFlags = -1L;

    public LogoDetailFragmentBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 18, INCLUDES, VIEWS_BY_ID));
    }

    private LogoDetailFragmentBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The 2 is the count of observed local fields, matching ids 0 and 1 in onFieldChange; each
        // cast takes the slot VIEWS_BY_ID assigned, e.g. slot 4 is the done button, read as a
        // TextView.
        super(bindingComponent, view, 2,
                ((LayoutDividerWithOffsetBinding) bindings[1]),
                ((LayoutDividerWithOffsetBinding) bindings[2]),
                ((TextView) bindings[4]),
                ((SwitchMaterial) bindings[14]),
                ((Guideline) bindings[17]),
                ((Button) bindings[12]),
                ((Button) bindings[13]),
                ((TextView) bindings[10]),
                ((MaterialButtonToggleGroup) bindings[11]),
                ((GfxPreviewView) bindings[6]),
                ((View) bindings[8]),
                ((TextView) bindings[7]),
                ((ImageView) bindings[5]),
                ((Button) bindings[15]),
                ((SwitchMaterial) bindings[9]),
                ((Guideline) bindings[16]),
                ((MaterialToolbar) bindings[3])
        );
        ViewDataBinding topDivider = this.topDivider;
        // Only a non-null included binding is attached as a child of this one.
        if (topDivider != null) {
            setContainedBinding(topDivider);
        }
        ViewDataBinding bottomDivider = this.bottomDivider;
        if (bottomDivider != null) {
            setContainedBinding(bottomDivider);
        }
        this.rootLayout = ((ConstraintLayout) bindings[0]);
        // Clears the root's tag, then stores this binding on the view under R.id.dataBinding so it
        // can later be fetched from the view.
        this.rootLayout.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Flags are cleared before binding, so a change reported during binding sets fresh
            // bits and is picked up on the next pass.
            this.mDirtyFlags = 0L;
        }
        this.topDivider.executePendingBindings();
        this.bottomDivider.executePendingBindings();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (topDivider.hasPendingBindings()) {
            return true;
        }
        if (bottomDivider.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs: earlier divider bits are dropped, e.g. flags of 3 become
            // 8, and a later top divider change makes them 9.
            mDirtyFlags = 8L;
        }
        topDivider.invalidateAll();
        bottomDivider.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the top divider and 1 the bottom; any other id returns false.
                return onChangeTopDivider((LayoutDividerWithOffsetBinding) object, fieldId);
            case 1 :
                return onChangeBottomDivider((LayoutDividerWithOffsetBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTopDivider(LayoutDividerWithOffsetBinding binding, int fieldId) {
        // Only field id 0 marks the top divider dirty with bit 0x1; the bottom divider below uses
        // bit 0x2.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBottomDivider(LayoutDividerWithOffsetBinding binding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner on so both included dividers run under the same lifecycle as this
        // binding.
        topDivider.setLifecycleOwner(lifecycleOwner);
        bottomDivider.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet;
            // Accepts only variable id 20, cast to LogoDetailViewModel, so a value of another type
            // throws ClassCastException; any other id returns false.
            if (20 == variableId) {
            variableSet = true;
            LogoDetailViewModel viewModel = (LogoDetailViewModel) variable;

        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

}
