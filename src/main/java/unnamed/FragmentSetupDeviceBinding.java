/*
 * Binds the setup-device layout to a SetupDeviceViewModel. The view model's state LiveData is
 * observed in local field slot 0, and a non-null state value sets mboundView1's text to the
 * joining string formatted with its ssid. setViewModel and LiveData changes set bits in
 * mDirtyFlags and request a rebind. executeBindings then clears the flags, moves the observer to
 * the current state and writes the text.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.ralvalix.mevo_list.presentation.setup_device.SetupDeviceViewModel;
import com.ralvalix.multicam.R;

public class FragmentSetupDeviceBinding extends ViewDataBinding {

    @Bindable
    protected SetupDeviceViewModel mViewModel;

    // The network the phone is joining (the view model's state.ssid).
    private final TextView mboundView1;

    // bit 0: state changed, bit 1: view model changed, bit 2: full rebind
    private long mDirtyFlags = -1L;

    public FragmentSetupDeviceBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }

    private FragmentSetupDeviceBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot, used for the state LiveData that executeBindings registers at slot
        // 0.
        super(bindingComponent, root, 1);
        ((View) bindings[0]).setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Replaces the -1 start value with only the full-rebind bit, so the first pass reads
        // whatever view model is set by then.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // 20 is the view model's variable id, as in the other screens' bindings.
        if (20 == variableId) {
            setViewModel((SetupDeviceViewModel) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable SetupDeviceViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        // Reports the change under the same id 20 that setVariable accepts.
        notifyPropertyChanged(20);
        requestRebind();
    }

    @Nullable
    public SetupDeviceViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning true makes the base class schedule a rebind; any other slot or field id is
        // ignored and returns false.
        if (localFieldId == 0 && fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Flags are read and cleared under the lock, so a change arriving during this pass sets
        // new bits and causes another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SetupDeviceViewModel viewModel = mViewModel;
        if ((dirtyFlags & 0x7L) != 0) {
            LiveData<SetupDeviceViewModel.ViewState> state = viewModel != null ? viewModel.getState() : null;
            // Points slot 0's observer at the current view model's state; with no view model it is
            // given null.
            updateLiveDataRegistration(0, state);
            SetupDeviceViewModel.ViewState value = state != null ? state.getValue() : null;
            // With no value yet the text view keeps whatever text it already had.
            if (value != null) {
                mboundView1.setText(mboundView1.getContext().getString(R.string.setup_device_joining, value.getSsid()));
            }
        }
    }
}
