/*
 * Binds the audio mixer fragment's layout. The constructor maps one view from the root into the
 * recycler view, tags the root with this binding and marks everything dirty. Dirty state lives in
 * mDirtyFlags and is guarded by the instance lock: invalidateAll sets it and asks for a rebind,
 * hasPendingBindings reads it, and executeBindings clears it to zero.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvalix.ce.ui.production.audio_mixer.AudioMixerViewModel;
import com.ralvalix.multicam.R;

public class AudioMixerBinding extends FragmentAudioMixerBinding {

    /**
     * Starts at -1 so every bit reads as dirty until the constructor's invalidateAll replaces it
     * with 2.
     */
    public long mDirtyFlags = -1L;

    public AudioMixerBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings is asked for one binding slot, and slot 0 is the recycler view handed to the
        // superclass.
        super(bindingComponent, root, 0, (RecyclerView) ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null)[0]);
        recyclerView.setTag(null);
        // Tagging the root with R.id.dataBinding lets the binding be looked up again from its root
        // view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 20 is reported as set. Its value must be an AudioMixerViewModel, or the
        // cast throws ClassCastException.
        if (20 == variableId) {
            AudioMixerViewModel viewModel = (AudioMixerViewModel) variable;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(AudioMixerViewModel ViewModel) {}

}
