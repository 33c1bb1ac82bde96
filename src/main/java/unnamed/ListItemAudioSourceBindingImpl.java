/*
 * Binds one mixer row from two separate inputs. The audio source feeds the icon, name, muted
 * state, gain position and gain text, and the level feeds the meter. Each setter sets its own
 * dirty bit and requests a rebind, so a level update redraws only the meter and an item change
 * leaves the meter alone. A full rebind sets bit 0x4, which both checks in executeBindings
 * include.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.SeekBarBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.ralvalix.ce.common_ui.presentation.widget.VuMeterView;
import com.ralvalix.multicam.R;
import unnamed.AudioSourceUi;

public class ListItemAudioSourceBindingImpl extends ListItemAudioSourceBinding {

  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // These entries put the three views with ids into slots 1 to 3. The superclass constructor
    // reads those slots as action button, seek bar and gain text. Slots 4 to 6 hold the remaining
    // bound views.
    sViewsWithIds.put(R.id.actionButton, 1);
    sViewsWithIds.put(R.id.gainSeekBar, 2);
    sViewsWithIds.put(R.id.gainValue, 3);
  }

  // The source's type icon, its name and its level meter.
  private final ImageView mboundView4;
  private final TextView mboundView5;
  private final VuMeterView mboundView6;

  // The level (variable 22), set by the view holder as the mixer reports it.
  @Nullable
  private VuStatus mVuStatus;

  // 0x1: item set, 0x2: vuStatus set, 0x4: full rebind.
  private long mDirtyFlags = 0xffffffffffffffffL;

  public ListItemAudioSourceBindingImpl(@Nullable DataBindingComponent bindingComponent, View root) {
    // There are seven slots: the root plus six views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
  }

  private ListItemAudioSourceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (View) bindings[1], (SeekBar) bindings[2], (TextView) bindings[3]);
    ((View) bindings[0]).setTag(null);
    this.mboundView4 = (ImageView) bindings[4];
    this.mboundView4.setTag(null);
    this.mboundView5 = (TextView) bindings[5];
    this.mboundView5.setTag(null);
    this.mboundView6 = (VuMeterView) bindings[6];
    this.mboundView6.setTag(null);
    setRootTag(root);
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
    if (15 == variableId) {
      setItem((AudioSourceUi) variable);
      return true;
    }
    if (22 == variableId) {
      setVuStatus((VuStatus) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setItem(@Nullable AudioSourceUi item) {
    this.mItem = item;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(15);
    requestRebind();
  }

  public void setVuStatus(@Nullable VuStatus vuStatus) {
    this.mVuStatus = vuStatus;
    synchronized (this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(22);
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    AudioSourceUi item = mItem;
    VuStatus vuStatus = mVuStatus;
    // Mask 0x5 means item set or full rebind. For example, flags of 0x2 from setVuStatus alone
    // skip this block.
    if ((dirtyFlags & 0x5L) != 0 && item != null) {
      mboundView4.setImageResource(item.getTypeIconRes());
      TextViewBindingAdapter.setText(mboundView5, item.getName());
      ((CompoundButton) actionButton).setChecked(item.getMuted());
      // Gain is bound twice: as a percentage on the seek bar and as formatted text through
      // bindGainValue.
      SeekBarBindingAdapter.setProgress(gainSeekBar, item.getGainPercent());
      UiExtensionsKt.bindGainValue(gainValue, item.getGainValue());
    }
    // A null level keeps the last one shown.
    if ((dirtyFlags & 0x6L) != 0 && vuStatus != null) {
      // Mask 0x6 means level set or full rebind, so setItem alone (0x1) never touches the meter.
      mboundView6.setVuStatus(vuStatus);
    }
  }
}
