/*
 * Gives the crop screen typed access to the views of fragment_mevo_crop and holds its bindable
 * view model. The public constructor has mapBindings walk the inflated tree into a five-slot
 * array, placing each view by the slot in sViewsWithIds. The private constructor then casts each
 * slot into its field. The model arrives through setViewModel, or through setVariable under id 20,
 * which forwards to it.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.ralvalix.ce.presentation.crop.MevoCropViewModel;
import com.ralvalix.ce.ui.production.crop.ProductionUiView;
import com.ralvalix.ce.ui.widget.scene.SceneTextureView;
import com.ralvalix.multicam.R;

/**
 * Binding of fragment_mevo_crop: the crop screen (MevoCropFragment): the full-view preview, the
 * program output and the crop view over the preview.
 */
public class FragmentMevoCropBinding extends RootOnlyBinding {

  /**
   * Maps a view id to its slot in the bindings array. Slots 1 to 4 are taken here, and the
   * constructor reads slot 0 as rootLayout.
   */
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.previewTextureView, 1);
    sViewsWithIds.put(R.id.view, 2);
    sViewsWithIds.put(R.id.pgmTextureView, 3);
    sViewsWithIds.put(R.id.gestureDetector, 4);
  }

  public final ConstraintLayout rootLayout;

  public final SceneTextureView previewTextureView;

  public final ProductionUiView view;

  public final SceneTextureView pgmTextureView;

  public final View gestureDetector;

  @Bindable
  protected MevoCropViewModel mViewModel;

  public FragmentMevoCropBinding(@Nullable DataBindingComponent bindingComponent, View root) {
    // The count 5 covers slot 0 plus the four mapped ids, so a new id added to sViewsWithIds also
    // needs this count raised.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }

  private FragmentMevoCropBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, bindings);
    // Each cast must match the class the layout gives that view, or construction fails here with a
    // ClassCastException.
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.previewTextureView = (SceneTextureView) bindings[1];
    this.view = (ProductionUiView) bindings[2];
    this.pgmTextureView = (SceneTextureView) bindings[3];
    this.gestureDetector = (View) bindings[4];
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Any other id returns false so the caller knows the layout has no such variable; an object of
    // another class under id 20 fails the cast.
    if (20 == variableId) {
      setViewModel((MevoCropViewModel) variable);
      return true;
    }
    return false;
  }

  public void setViewModel(@Nullable MevoCropViewModel viewModel) {
    this.mViewModel = viewModel;
    // Observers of property 20 are notified after the field is written, so they read the new
    // model.
    notifyPropertyChanged(20);
  }

  @Nullable
  public MevoCropViewModel getViewModel() {
    return mViewModel;
  }

  public static FragmentMevoCropBinding inflate(LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // DataBindingUtil.inflate infers its return type, so this only succeeds if the binding built
    // for fragment_mevo_crop is this class.
    return DataBindingUtil.inflate(inflater, R.layout.fragment_mevo_crop, root, attachToRoot);
  }
}
