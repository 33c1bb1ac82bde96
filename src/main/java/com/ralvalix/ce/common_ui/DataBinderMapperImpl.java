/*
 * Maps layout resource ids to data-binding classes for eight layouts. The static block turns each
 * R.layout id into a small local constant held in layoutIds. getDataBinder looks the id up, checks
 * the root view's tag against the expected "layout/<name>_0" string and builds the matching
 * binding, throwing if the tag is missing or different. Layouts not in the table yield null, and
 * collectDependencies names the base-adapters mapper so layouts from that library are resolved
 * too.
 */
package com.ralvalix.ce.common_ui;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.ralvalix.multicam.R;

import java.util.ArrayList;
import java.util.List;

import androidx.databinding.DataBinderMapper;
import unnamed.BinderMapper;
import androidx.databinding.DataBindingComponent;
import unnamed.DialogFirmwareChangelogBindingImpl;
import unnamed.FragmentColorPickerBindingImpl;
import unnamed.LayoutDividerWithOffsetBindingImpl;
import unnamed.LayoutToolbarBindingImpl;
import unnamed.ListItemColorPickerBindingImpl;
import unnamed.ListItemMultiChoiceBindingImpl;
import unnamed.ListItemNetworkStateBindingImpl;
import unnamed.ListItemSingleChoiceBindingImpl;
import unnamed.Strings;

public class DataBinderMapperImpl extends BinderMapper {

  private static final int LAYOUT_DIALOGFIRMWARECHANGELOG = 1;

  private static final int LAYOUT_FRAGMENTCOLORPICKER = 2;

  private static final int LAYOUT_LAYOUTDIVIDERWITHOFFSET = 3;

  private static final int LAYOUT_LAYOUTTOOLBAR = 4;

  private static final int LAYOUT_LISTITEMCOLORPICKER = 5;

  private static final int LAYOUT_LISTITEMMULTICHOICE = 6;

  private static final int LAYOUT_LISTITEMNETWORKSTATE = 7;

  private static final int LAYOUT_LISTITEMSINGLECHOICE = 8;

  /**
   * Keyed by R.layout id and valued by the local constants 1 to 8. Zero is never stored, so a
   * lookup that misses (SparseIntArray returns 0) can be told apart from a hit.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(8);

  static {
    layoutIds.put(R.layout.dialog_firmware_changelog, LAYOUT_DIALOGFIRMWARECHANGELOG);
    layoutIds.put(R.layout.fragment_color_picker, LAYOUT_FRAGMENTCOLORPICKER);
    layoutIds.put(R.layout.layout_divider_with_offset, LAYOUT_LAYOUTDIVIDERWITHOFFSET);
    layoutIds.put(R.layout.layout_toolbar, LAYOUT_LAYOUTTOOLBAR);
    layoutIds.put(R.layout.list_item_color_picker, LAYOUT_LISTITEMCOLORPICKER);
    layoutIds.put(R.layout.list_item_multi_choice, LAYOUT_LISTITEMMULTICHOICE);
    layoutIds.put(R.layout.list_item_network_state, LAYOUT_LISTITEMNETWORKSTATE);
    layoutIds.put(R.layout.list_item_single_choice, LAYOUT_LISTITEMSINGLECHOICE);
  }

  /**
   * Returns the single library mapper this one depends on; each call builds a new list and a new
   * mapper instance.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.layout_toolbar maps to 4 and takes the layout_toolbar case, while an
    // unregistered id gives 0, skips the block and returns null.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // Every known layout needs a tag. A null tag is rejected before the switch, so an untagged
      // view never reaches a binding constructor.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only the one tag string ending in _0 for its layout. Any other tag
      // raises IllegalArgumentException with the received value appended.
      switch(localizedLayoutId) {
        case  LAYOUT_DIALOGFIRMWARECHANGELOG: {
          if ("layout/dialog_firmware_changelog_0".equals(tag)) {
            return new DialogFirmwareChangelogBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Strings.concat("The tag for dialog_firmware_changelog is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTCOLORPICKER: {
          if ("layout/fragment_color_picker_0".equals(tag)) {
            return new FragmentColorPickerBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Strings.concat("The tag for fragment_color_picker is invalid. Received: ", tag));
        }
        case  LAYOUT_LAYOUTDIVIDERWITHOFFSET: {
          if ("layout/layout_divider_with_offset_0".equals(tag)) {
            return new LayoutDividerWithOffsetBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Strings.concat("The tag for layout_divider_with_offset is invalid. Received: ", tag));
        }
        case  LAYOUT_LAYOUTTOOLBAR: {
          if ("layout/layout_toolbar_0".equals(tag)) {
            return new LayoutToolbarBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Strings.concat("The tag for layout_toolbar is invalid. Received: ", tag));
        }
        case  LAYOUT_LISTITEMCOLORPICKER: {
          if ("layout/list_item_color_picker_0".equals(tag)) {
            return new ListItemColorPickerBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Strings.concat("The tag for list_item_color_picker is invalid. Received: ", tag));
        }
        case  LAYOUT_LISTITEMMULTICHOICE: {
          if ("layout/list_item_multi_choice_0".equals(tag)) {
            return new ListItemMultiChoiceBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Strings.concat("The tag for list_item_multi_choice is invalid. Received: ", tag));
        }
        case  LAYOUT_LISTITEMNETWORKSTATE: {
          if ("layout/list_item_network_state_0".equals(tag)) {
            return new ListItemNetworkStateBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Strings.concat("The tag for list_item_network_state is invalid. Received: ", tag));
        }
        case  LAYOUT_LISTITEMSINGLECHOICE: {
          if ("layout/list_item_single_choice_0".equals(tag)) {
            return new ListItemSingleChoiceBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Strings.concat("The tag for list_item_single_choice is invalid. Received: ", tag));
        }
      }
    }
    // Reached only for layout ids absent from layoutIds, since every matching case either returns
    // or throws.
    return null;
  }

  /**
   * In this array form, null or empty input returns null. For a known layout only the first view's
   * tag is checked for null, and no binding is built, so every call that does not throw returns
   * null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }
}
