/*
 * Gives the record setup screen typed access to its views and its bindable RecordViewModel. The
 * protected constructor, called by a concrete subclass, stores the nineteen views in final fields
 * in parameter order. The subclass implements setViewModel, and getViewModel returns mViewModel,
 * or null before it is set.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.ralvalix.ce.common_ui.presentation.widget.GoLiveButton;
import com.ralvalix.ce.golive.presentation.record.RecordViewModel;

/**
 * Binding of fragment_record, the record setup screen (phone and SD card targets, storage, cameras).
 */
public abstract class FragmentRecordBinding extends ViewDataBinding {

  public final TextView availableRecTimeText;

  public final RecyclerView camerasListView;

  /**
   * The four divider fields are bindings of an included layout, so their views are reached through
   * each binding, for example getRoot().
   */
  public final LayoutDividerWithOffsetBinding dividerBinding1;

  public final LayoutDividerWithOffsetBinding dividerBinding2;

  public final LayoutDividerWithOffsetBinding dividerBinding3;

  public final LayoutDividerWithOffsetBinding dividerBinding4;

  public final TextView freeSpaceText;

  public final TextView phoneQualityLabel;

  public final TextView phoneQualityText;

  public final View recordPhoneBg;

  /**
   * Two SwitchMaterial fields, recordToPhoneSwitch and recordToSdSwitch, sit among the fields, so
   * listeners must be attached to the right one by name.
   */
  public final SwitchMaterial recordToPhoneSwitch;

  public final ImageView recordToSdIcon;

  public final SwitchMaterial recordToSdSwitch;

  public final TextView sdQualityLabel;

  public final TextView sdQualityText;

  public final TextView cameraModelHint;

  public final Space space1;

  /**
   * A ProgressBar runs from 0 to 100 unless its max is changed, so a storage value must be scaled
   * to whatever max is in effect before it is set.
   */
  public final ProgressBar storageProgress;

  public final GoLiveButton goLiveButton;

  @Bindable
  protected RecordViewModel mViewModel;

  /**
   * There are seven TextView parameters among the nineteen views, so only argument order keeps
   * them apart. A swap compiles and shows text in the wrong place.
   */
  protected FragmentRecordBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
      TextView availableRecTimeText, RecyclerView camerasListView, LayoutDividerWithOffsetBinding dividerBinding1,
      LayoutDividerWithOffsetBinding dividerBinding2, LayoutDividerWithOffsetBinding dividerBinding3,
      LayoutDividerWithOffsetBinding dividerBinding4, TextView freeSpaceText, TextView phoneQualityLabel,
      TextView phoneQualityText, View recordPhoneBg, SwitchMaterial recordToPhoneSwitch, ImageView recordToSdIcon,
      SwitchMaterial recordToSdSwitch, TextView sdQualityLabel, TextView sdQualityText, TextView cameraModelHint,
      Space space1, ProgressBar storageProgress, GoLiveButton goLiveButton) {
    super(bindingComponent, root, localFieldCount);
    this.availableRecTimeText = availableRecTimeText;
    this.camerasListView = camerasListView;
    this.dividerBinding1 = dividerBinding1;
    this.dividerBinding2 = dividerBinding2;
    this.dividerBinding3 = dividerBinding3;
    this.dividerBinding4 = dividerBinding4;
    this.freeSpaceText = freeSpaceText;
    this.phoneQualityLabel = phoneQualityLabel;
    this.phoneQualityText = phoneQualityText;
    this.recordPhoneBg = recordPhoneBg;
    this.recordToPhoneSwitch = recordToPhoneSwitch;
    this.recordToSdIcon = recordToSdIcon;
    this.recordToSdSwitch = recordToSdSwitch;
    this.sdQualityLabel = sdQualityLabel;
    this.sdQualityText = sdQualityText;
    this.cameraModelHint = cameraModelHint;
    this.space1 = space1;
    this.storageProgress = storageProgress;
    this.goLiveButton = goLiveButton;
  }

  /**
   * The subclass writes mViewModel here.
   */
  public abstract void setViewModel(@Nullable RecordViewModel viewModel);

  @Nullable
  public RecordViewModel getViewModel() {
    return mViewModel;
  }
}
