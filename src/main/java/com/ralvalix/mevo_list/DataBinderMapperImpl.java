/*
 * Turns an inflated view plus its layout resource id into the matching generated binding for ten
 * layouts. A static SparseIntArray first translates each R.layout id into a small local code from
 * 1 to 10. The single-view getDataBinder then reads the view's tag, checks it against the one
 * expected string for that code and constructs the binding, throwing when the tag is missing or
 * different. Layouts not in the table yield null, and collectDependencies names the two further
 * mappers this one relies on.
 */
package com.ralvalix.mevo_list;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import unnamed.BinderMapper;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import unnamed.CameraItemBinding;
import unnamed.DevOptionsBindingImpl;
import unnamed.DialogFragmentFindMevoByIpBinding;
import unnamed.FragmentRequirementsBinding;
import unnamed.FragmentSetupDeviceBinding;
import unnamed.FragmentSetupMevoBinding;
import unnamed.FragmentWelcomeCardsBinding;
import unnamed.NetworkItemBinding;
import unnamed.RequirementItemBinding;
import unnamed.WelcomeFirstStepsBinding;

public class DataBinderMapperImpl extends BinderMapper {

  /**
   * Local codes start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 is free to
   * mean that the layout is not handled here.
   */
  private static final int LAYOUT_DIALOGFRAGMENTFINDMEVOBYIP = 1;

  private static final int LAYOUT_FRAGMENTDEVOPTIONS = 2;

  private static final int LAYOUT_FRAGMENTREQUIREMENTS = 3;

  private static final int LAYOUT_FRAGMENTSETUPDEVICE = 4;

  private static final int LAYOUT_FRAGMENTSETUPMEVO = 5;

  private static final int LAYOUT_FRAGMENTWELCOMECARDS = 6;

  private static final int LAYOUT_FRAGMENTWELCOMEFIRSTSTEPS = 7;

  private static final int LAYOUT_LISTITEMCAMERA = 8;

  private static final int LAYOUT_LISTITEMMEVONETWORK = 9;

  private static final int LAYOUT_LISTITEMREQUIREMENT = 10;

  /**
   * Keyed by layout resource id and valued by the local codes above; the initial capacity of 10
   * equals the number of entries put below. It is public, so any code that puts into it changes
   * which layouts getDataBinder accepts.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(10);

  static {
    // The keys come from com.ralvalix.multicam.R rather than an R class of this package, so these
    // layouts are identified by that module's resource ids.
    layoutIds.put(com.ralvalix.multicam.R.layout.dialog_fragment_find_mevo_by_ip, LAYOUT_DIALOGFRAGMENTFINDMEVOBYIP);
    layoutIds.put(com.ralvalix.multicam.R.layout.fragment_dev_options, LAYOUT_FRAGMENTDEVOPTIONS);
    layoutIds.put(com.ralvalix.multicam.R.layout.fragment_requirements, LAYOUT_FRAGMENTREQUIREMENTS);
    layoutIds.put(com.ralvalix.multicam.R.layout.fragment_setup_device, LAYOUT_FRAGMENTSETUPDEVICE);
    layoutIds.put(com.ralvalix.multicam.R.layout.fragment_setup_mevo, LAYOUT_FRAGMENTSETUPMEVO);
    layoutIds.put(com.ralvalix.multicam.R.layout.fragment_welcome_cards, LAYOUT_FRAGMENTWELCOMECARDS);
    layoutIds.put(com.ralvalix.multicam.R.layout.fragment_welcome_first_steps, LAYOUT_FRAGMENTWELCOMEFIRSTSTEPS);
    layoutIds.put(com.ralvalix.multicam.R.layout.list_item_camera, LAYOUT_LISTITEMCAMERA);
    layoutIds.put(com.ralvalix.multicam.R.layout.list_item_mevo_network, LAYOUT_LISTITEMMEVONETWORK);
    layoutIds.put(com.ralvalix.multicam.R.layout.list_item_requirement, LAYOUT_LISTITEMREQUIREMENT);
  }


  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 2 fits exactly the two mappers added: the library base-adapters mapper and the
    // common_ui mapper.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.ralvalix.ce.common_ui.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown layoutId gives 0 here, which fails the check below and falls through to return
    // null without touching the view.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only for registered layouts; a null tag raises a RuntimeException instead
      // of being reported as an unhandled layout.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_DIALOGFRAGMENTFINDMEVOBYIP: {
          // Each case accepts exactly one tag string, compared with equals so a tag of any other
          // type or text falls through to the throw below.
          if("layout/dialog_fragment_find_mevo_by_ip_0".equals(tag)) {
            return new DialogFragmentFindMevoByIpBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_fragment_find_mevo_by_ip is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDEVOPTIONS: {
          if("layout/fragment_dev_options_0".equals(tag)) {
            return new DevOptionsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dev_options is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREQUIREMENTS: {
          // Worked case: layoutId R.layout.fragment_requirements maps to code 3, and only the tag
          // "layout/fragment_requirements_0" builds FragmentRequirementsBinding.
          if("layout/fragment_requirements_0".equals(tag)) {
            return new FragmentRequirementsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_requirements is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSETUPDEVICE: {
          if("layout/fragment_setup_device_0".equals(tag)) {
            return new FragmentSetupDeviceBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_setup_device is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSETUPMEVO: {
          if("layout/fragment_setup_mevo_0".equals(tag)) {
            return new FragmentSetupMevoBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_setup_mevo is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWELCOMECARDS: {
          if("layout/fragment_welcome_cards_0".equals(tag)) {
            return new FragmentWelcomeCardsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_welcome_cards is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWELCOMEFIRSTSTEPS: {
          if("layout/fragment_welcome_first_steps_0".equals(tag)) {
            return new WelcomeFirstStepsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_welcome_first_steps is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMCAMERA: {
          if("layout/list_item_camera_0".equals(tag)) {
            return new CameraItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_camera is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMMEVONETWORK: {
          if("layout/list_item_mevo_network_0".equals(tag)) {
            return new NetworkItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_mevo_network is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMREQUIREMENT: {
          // The last code, 10; a new layout needs a new code, a put in the static block and a case
          // here, or it is treated as unknown.
          if("layout/list_item_requirement_0".equals(tag)) {
            return new RequirementItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_requirement is invalid. Received: " + tag);
        }
      }
    }
    // Reached for layouts absent from layoutIds; every case of the switch above either returns or
    // throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array yields null before views[0] is read, which avoids an index error.
    if(views == null || views.length == 0) {
      return null;
    }
    // For a registered layout only the first view's tag is checked, and no binding is constructed
    // here, so this overload returns null or throws on a null tag.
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
