/*
 * Gives the camera details screen typed access to the views of fragment_mevo_details and holds its
 * bindable view model. mapBindings fills a five-slot array using the slots in sViewsWithIds, and
 * the private constructor casts slots 1 to 4 into fields. Slot 0 is filled but never kept. The
 * model comes in through setViewModel, or through setVariable under id 20.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;
import com.ralvalix.ce.presentation.mevo_details.MevoDetailsViewModel;
import com.ralvalix.ce.ui.widget.scene.SceneTextureView;
import com.ralvalix.multicam.R;

/**
 * Binding of fragment_mevo_details: the camera details screen (MevoDetailsFragment): the scene
 * preview, the preset and adjustment lists, and the fade shown under the value picker.
 */
public class FragmentMevoDetailsBinding extends RootOnlyBinding {

  /**
   * View id to array slot. A slot number must be below the count passed to mapBindings.
   */
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.previewView, 1);
    sViewsWithIds.put(R.id.presetListView, 2);
    sViewsWithIds.put(R.id.adjustmentListView, 3);
    sViewsWithIds.put(R.id.adjustmentValuePopupFade, 4);
  }

  public final SceneTextureView previewView;

  public final RecyclerView presetListView;

  public final RecyclerView adjustmentListView;

  public final View adjustmentValuePopupFade;

  @Bindable
  protected MevoDetailsViewModel mViewModel;

  public FragmentMevoDetailsBinding(@Nullable DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }

  /**
   * The array comes straight from mapBindings, so each cast relies on the layout giving that id
   * the matching view class.
   */
  private FragmentMevoDetailsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, bindings);
    this.previewView = (SceneTextureView) bindings[1];
    this.presetListView = (RecyclerView) bindings[2];
    this.adjustmentListView = (RecyclerView) bindings[3];
    this.adjustmentValuePopupFade = (View) bindings[4];
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Only id 20 is accepted. False tells the caller the variable is unknown, and an object of
    // another class fails the cast.
    if (20 == variableId) {
      setViewModel((MevoDetailsViewModel) variable);
      return true;
    }
    return false;
  }

  public void setViewModel(@Nullable MevoDetailsViewModel viewModel) {
    this.mViewModel = viewModel;
    // Listeners watching property 20 are told once the new model is stored.
    notifyPropertyChanged(20);
  }

  @Nullable
  public MevoDetailsViewModel getViewModel() {
    return mViewModel;
  }

  public static FragmentMevoDetailsBinding inflate(LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // The result is cast to this class by type inference, so the layout must produce this binding.
    return DataBindingUtil.inflate(inflater, R.layout.fragment_mevo_details, root, attachToRoot);
  }
}
