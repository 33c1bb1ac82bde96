/*
 * Abstract base for the camera's about screen binding, holding only a bindable view model that
 * subclasses set. inflate asks DataBindingUtil for the binding registered for
 * R.layout.fragment_mevo_about and returns it under this type.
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
import com.ralvalix.ce.presentation.mevo_about.MevoAboutViewModel;
import com.ralvalix.multicam.R;

/**
 * Binding of fragment_mevo_about: the camera's about screen (MevoAboutFragment sets its view model).
 */
public abstract class FragmentMevoAboutBinding extends ViewDataBinding {

  @Bindable
  protected MevoAboutViewModel mViewModel;

  public abstract void setViewModel(@Nullable MevoAboutViewModel viewModel);

  @Nullable
  public MevoAboutViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * localFieldCount is passed through; the subclass shown uses 1 to watch the view model's
   * settings LiveData.
   */
  protected FragmentMevoAboutBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
  }

  public static FragmentMevoAboutBinding inflate(LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.fragment_mevo_about, root, attachToRoot);
  }
}
