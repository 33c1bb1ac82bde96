/*
 * Exposes the mute action button, the gain seek bar and the gain value text of a mixer row, and
 * getItem returns the bound audio source. ListItemAudioSourceBindingImpl implements the setters,
 * and inflate builds the binding for list_item_audio_source through DataBindingUtil.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.ralvalix.multicam.R;
import unnamed.AudioSourceUi;

/**
 * Binding of list_item_audio_source: one audio source row of the mixer (AudioSourceListAdapter).
 */
public abstract class ListItemAudioSourceBinding extends ViewDataBinding {

  /**
   * This is typed as a View, but the implementation casts it to CompoundButton to show the muted
   * state, so the layout must use a checkable button.
   */
  public final View actionButton;

  public final SeekBar gainSeekBar;

  public final TextView gainValue;

  @Bindable
  protected AudioSourceUi mItem;

  public abstract void setItem(@Nullable AudioSourceUi item);

  @Nullable
  public AudioSourceUi getItem() {
    return mItem;
  }

  protected ListItemAudioSourceBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, View actionButton, SeekBar gainSeekBar, TextView gainValue) {
    super(bindingComponent, root, localFieldCount);
    this.actionButton = actionButton;
    this.gainSeekBar = gainSeekBar;
    this.gainValue = gainValue;
  }

  public static ListItemAudioSourceBinding inflate(LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.list_item_audio_source, root, attachToRoot);
  }
}
