/*
 * Picks the binding class for each of fifteen settings-screen layouts from a layout resource id
 * and the inflated root view. A static SparseIntArray, filled once when the class loads, maps each
 * resource id to a case number from 1 to 15. The switch on that number accepts the view only when
 * its tag equals the layout's expected tag string, then builds the matching binding. Unknown ids
 * return null, an untagged root throws RuntimeException and a mismatched tag throws
 * IllegalArgumentException. The array overload only checks the first view's tag.
 */
package com.ralvalix.multicam.settings;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.ralvalix.multicam.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.AboutFragmentBinding;
import unnamed.CropSettingsFragmentBinding;
import unnamed.CrossFadeSettingsFragmentBinding;
import androidx.databinding.DataBinderMapper;
import unnamed.BinderMapper;
import androidx.databinding.DataBindingComponent;
import unnamed.DipToColorSettingsFragmentBinding;
import unnamed.EdgeWipeSettingsFragmentBinding;
import unnamed.InputQualityFragmentBinding;
import unnamed.MainSettingsFragmentBinding;
import unnamed.OpenSourceLicensesFragmentBinding;
import unnamed.SlideSettingsBinding;
import unnamed.SubmitProblemFragmentBinding;
import unnamed.SupportFragmentBinding;
import unnamed.TransitionItemBinding;
import unnamed.TransitionTypeFragmentBinding;
import unnamed.TwoLineRadioButtonBinding;
import unnamed.VideoSourceLatencyBindingImpl;
import unnamed.Strings;

public class DataBinderMapperImpl extends BinderMapper {
  /**
   * Fifteen entries follow. Values start at 1 because SparseIntArray.get returns 0 for a missing
   * key.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(15);

  static {
    layoutIds.put(R.layout.fragment_about, 1);
    layoutIds.put(R.layout.fragment_crop_settings, 2);
    layoutIds.put(R.layout.fragment_cross_fade_settings, 3);
    layoutIds.put(R.layout.fragment_diptocolor_settings, 4);
    layoutIds.put(R.layout.fragment_edgewipe_settings, 5);
    layoutIds.put(R.layout.fragment_input_quality, 6);
    layoutIds.put(R.layout.fragment_main_settings, 7);
    layoutIds.put(R.layout.fragment_open_source_licenses, 8);
    layoutIds.put(R.layout.fragment_slide_settings, 9);
    layoutIds.put(R.layout.fragment_submit_problem, 10);
    layoutIds.put(R.layout.fragment_support, 11);
    layoutIds.put(R.layout.fragment_transition_type, 12);
    layoutIds.put(R.layout.fragment_video_source_latency, 13);
    layoutIds.put(R.layout.list_item_input_quality, 14);
    layoutIds.put(R.layout.list_item_transition_type, 15);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: fragment_support's resource id reads back 11, which selects the branch expecting
    // tag layout/fragment_support_0. Any id not in the table reads 0 and falls through to null.
    int id = layoutIds.get(layoutId);
    if(id > 0) {
      // The view must be non-null for a known layout, since its tag is read here before any case
      // runs.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      } else {
        switch(id) {
          case  1: {
            // Each branch either returns a new binding or throws, so no known case falls out of
            // the switch to the final null.
            if("layout/fragment_about_0".equals(tag)) {
              return new AboutFragmentBinding(component, view);
            }
            throw new IllegalArgumentException(Strings.concat("The tag for fragment_about is invalid. Received: ", tag));
          }
          case  2: {
            if("layout/fragment_crop_settings_0".equals(tag)) {
              return new CropSettingsFragmentBinding(component, view);
            }
            throw new IllegalArgumentException(Strings.concat("The tag for fragment_crop_settings is invalid. Received: ", tag));
          }
          case  3: {
            if("layout/fragment_cross_fade_settings_0".equals(tag)) {
              return new CrossFadeSettingsFragmentBinding(component, view);
            }
            throw new IllegalArgumentException(Strings.concat("The tag for fragment_cross_fade_settings is invalid. Received: ", tag));
          }
          case  4: {
            if("layout/fragment_diptocolor_settings_0".equals(tag)) {
              return new DipToColorSettingsFragmentBinding(component, view);
            }
            throw new IllegalArgumentException(Strings.concat("The tag for fragment_diptocolor_settings is invalid. Received: ", tag));
          }
          case  5: {
            if("layout/fragment_edgewipe_settings_0".equals(tag)) {
              return new EdgeWipeSettingsFragmentBinding(component, view);
            }
            throw new IllegalArgumentException(Strings.concat("The tag for fragment_edgewipe_settings is invalid. Received: ", tag));
          }
          case  6: {
            if("layout/fragment_input_quality_0".equals(tag)) {
              return new InputQualityFragmentBinding(component, view);
            }
            throw new IllegalArgumentException(Strings.concat("The tag for fragment_input_quality is invalid. Received: ", tag));
          }
          case  7: {
            if("layout/fragment_main_settings_0".equals(tag)) {
              return new MainSettingsFragmentBinding(component, view);
            }
            throw new IllegalArgumentException(Strings.concat("The tag for fragment_main_settings is invalid. Received: ", tag));
          }
          case  8: {
            if("layout/fragment_open_source_licenses_0".equals(tag)) {
              return new OpenSourceLicensesFragmentBinding(component, view);
            }
            throw new IllegalArgumentException(Strings.concat("The tag for fragment_open_source_licenses is invalid. Received: ", tag));
          }
          case  9: {
            if("layout/fragment_slide_settings_0".equals(tag)) {
              // The slide settings layout is bound with SlideSettingsBinding, not a name in the
              // Fragment...Binding form its neighbours use.
              return new SlideSettingsBinding(component, view);
            }
            throw new IllegalArgumentException(Strings.concat("The tag for fragment_slide_settings is invalid. Received: ", tag));
          }
          case  10: {
            if("layout/fragment_submit_problem_0".equals(tag)) {
              return new SubmitProblemFragmentBinding(component, view);
            }
            throw new IllegalArgumentException(Strings.concat("The tag for fragment_submit_problem is invalid. Received: ", tag));
          }
          case  11: {
            if("layout/fragment_support_0".equals(tag)) {
              return new SupportFragmentBinding(component, view);
            }
            throw new IllegalArgumentException(Strings.concat("The tag for fragment_support is invalid. Received: ", tag));
          }
          case  12: {
            if("layout/fragment_transition_type_0".equals(tag)) {
              return new TransitionTypeFragmentBinding(component, view);
            }
            throw new IllegalArgumentException(Strings.concat("The tag for fragment_transition_type is invalid. Received: ", tag));
          }
          case  13: {
            if("layout/fragment_video_source_latency_0".equals(tag)) {
              // This layout is the one case in this table built through a class ending in Impl.
              return new VideoSourceLatencyBindingImpl(component, view);
            }
            throw new IllegalArgumentException(Strings.concat("The tag for fragment_video_source_latency is invalid. Received: ", tag));
          }
          case  14: {
            if("layout/list_item_input_quality_0".equals(tag)) {
              // The input-quality list item is bound with TwoLineRadioButtonBinding, and the
              // transition-type list item below with TransitionItemBinding. The tag string and
              // class name in each branch are what pair that layout with its binding.
              return new TwoLineRadioButtonBinding(component, view);
            }
            throw new IllegalArgumentException(Strings.concat("The tag for list_item_input_quality is invalid. Received: ", tag));
          }
          case  15: {
            if("layout/list_item_transition_type_0".equals(tag)) {
              return new TransitionItemBinding(component, view);
            }
            throw new IllegalArgumentException(Strings.concat("The tag for list_item_transition_type is invalid. Received: ", tag));
          }
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // An empty or null array returns null before views[0] is read.
    if(views == null || views.length == 0) {
      return null;
    }
    int id = layoutIds.get(layoutId);
    if(id > 0) {
      // Only the first view's tag is checked. Once it is present, a known layout still returns
      // null because no case here builds from several roots.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The list is rebuilt on every call with fresh mapper instances, and capacity 2 matches the
    // two added.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.ralvalix.ce.common_ui.DataBinderMapperImpl());
    return result;
  }
}
