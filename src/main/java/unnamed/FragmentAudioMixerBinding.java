/*
 * Abstract binding for the audio mixer layout: it holds the mixer's RecyclerView and a bindable
 * view model that subclasses set. inflate goes through DataBindingUtil with
 * R.layout.fragment_audio_mixer, which creates the concrete subclass registered for that layout
 * and returns it under this type.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.ralvalix.ce.ui.production.audio_mixer.AudioMixerViewModel;
import com.ralvalix.multicam.R;

/**
 * Binding of fragment_audio_mixer: the audio mixer (AudioMixerFragment; Impl AudioMixerBinding).
 */
public abstract class FragmentAudioMixerBinding extends ViewDataBinding {

  public final RecyclerView recyclerView;

  @Bindable
  protected AudioMixerViewModel mViewModel;

  public abstract void setViewModel(@Nullable AudioMixerViewModel viewModel);

  @Nullable
  public AudioMixerViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * localFieldCount goes unchanged to ViewDataBinding, which sizes its table of observed fields by
   * it.
   */
  protected FragmentAudioMixerBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, RecyclerView recyclerView) {
    super(bindingComponent, root, localFieldCount);
    this.recyclerView = recyclerView;
  }

  public static FragmentAudioMixerBinding inflate(LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.fragment_audio_mixer, root, attachToRoot);
  }
}
