/*
 * Maps an app layout resource id and its inflated root view to the binding class for that layout.
 * A static table turns each of the 15 layout resource ids into a local code from 1 to 15.
 * getDataBinder looks up that code, checks the root view's tag against the one tag string expected
 * for that layout, and then either constructs the matching binding or throws. A layout id that is
 * not in the table yields null. collectDependencies returns three more mapper instances: the base
 * adapters mapper and the mappers of the common_ui and auth packages.
 */
package com.ralvalix.ce.golive;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.ralvalix.multicam.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.CameraStorageBinding;
import unnamed.BackupQualityBinding;
import androidx.databinding.DataBinderMapper;
import unnamed.BinderMapper;
import androidx.databinding.DataBindingComponent;
import unnamed.FacebookDestinationBinding;
import unnamed.FragmentAllowedCountriesBinding;
import unnamed.FragmentBackupQualityBinding;
import unnamed.FragmentQualityBinding;
import unnamed.GoLiveStreamBinding;
import unnamed.MediaInfoBindingImpl;
import unnamed.PeriscopeDestinationFragmentBinding;
import unnamed.RecordFragmentBinding;
import unnamed.RtmpDestinationFragmentBinding;
import unnamed.StreamPlatformBinding;
import unnamed.Strings;
import unnamed.TwoLineRadioButtonBinding2;
import unnamed.VimeoDestinationBinding;
import unnamed.YoutubeDestinationFragmentBinding;

public class DataBinderMapperImpl extends BinderMapper {
  /**
   * Local codes start at 1 because getDataBinder treats 0 as "not in the table". Adding a layout
   * needs three things: the next unused code, a put in the static block, and a matching case in
   * the switch.
   */
  private static final int LAYOUT_FRAGMENTALLOWEDCOUNTRIES = 1;

  private static final int LAYOUT_FRAGMENTBACKUPQUALITY = 2;

  private static final int LAYOUT_FRAGMENTFACEBOOKDESTINATION = 3;

  private static final int LAYOUT_FRAGMENTPERISCOPEDESTINATION = 4;

  private static final int LAYOUT_FRAGMENTQUALITY = 5;

  private static final int LAYOUT_FRAGMENTRECORD = 6;

  private static final int LAYOUT_FRAGMENTRTMPDESTINATION = 7;

  private static final int LAYOUT_FRAGMENTSTREAM = 8;

  private static final int LAYOUT_FRAGMENTVIMEODESTINATION = 9;

  private static final int LAYOUT_FRAGMENTYOUTUBEDESTINATION = 10;

  private static final int LAYOUT_LISTITEMBACKUPQUALITY = 11;

  private static final int LAYOUT_LISTITEMCAMERASTORAGE = 12;

  private static final int LAYOUT_LISTITEMQUALITY = 13;

  private static final int LAYOUT_LISTITEMSTREAMDESTINATION = 14;

  private static final int LAYOUT_LISTITEMSTREAMPLATFORM = 15;

  /**
   * Keys are R.layout resource ids and values are the local codes above. The capacity of 15
   * matches the 15 puts below. The field is public and mutable, so any later put changes what
   * getDataBinder resolves.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(15);

  static {
    // Runs once when the class loads, before any getDataBinder call can read the table. A layout
    // missing from this block is never bound here, even if the switch has a case for its code.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_allowed_countries, LAYOUT_FRAGMENTALLOWEDCOUNTRIES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_backup_quality, LAYOUT_FRAGMENTBACKUPQUALITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_facebook_destination, LAYOUT_FRAGMENTFACEBOOKDESTINATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_periscope_destination, LAYOUT_FRAGMENTPERISCOPEDESTINATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_quality, LAYOUT_FRAGMENTQUALITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_record, LAYOUT_FRAGMENTRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_rtmp_destination, LAYOUT_FRAGMENTRTMPDESTINATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_stream, LAYOUT_FRAGMENTSTREAM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_vimeo_destination, LAYOUT_FRAGMENTVIMEODESTINATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_youtube_destination, LAYOUT_FRAGMENTYOUTUBEDESTINATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_backup_quality, LAYOUT_LISTITEMBACKUPQUALITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_camera_storage, LAYOUT_LISTITEMCAMERASTORAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_quality, LAYOUT_LISTITEMQUALITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_stream_destination, LAYOUT_LISTITEMSTREAMDESTINATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_stream_platform, LAYOUT_LISTITEMSTREAMPLATFORM);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.ralvalix.ce.common_ui.DataBinderMapperImpl());
    result.add(new com.ralvalix.multicam.auth.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a missing key. For an unknown layoutId the > 0 test
    // therefore fails, and the method returns null without reading the view's tag.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only for known layouts. A known layout whose root view has no tag throws a
      // RuntimeException instead of returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case either returns a new binding or throws IllegalArgumentException, so no case
      // falls through. The tag must equal the exact string, including the _0 suffix: under code 6,
      // a root tagged "layout/fragment_record_1" fails the equals test and throws. A code with no
      // case would leave the switch and reach return null.
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTALLOWEDCOUNTRIES: {
          if ("layout/fragment_allowed_countries_0".equals(tag)) {
            return new FragmentAllowedCountriesBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(Strings.concat("The tag for fragment_allowed_countries is invalid. Received: ", tag));
        }
      case  LAYOUT_FRAGMENTBACKUPQUALITY: {
        if ("layout/fragment_backup_quality_0".equals(tag)) {
          return new FragmentBackupQualityBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException(Strings.concat("The tag for fragment_backup_quality is invalid. Received: ", tag));
      }
        // Binding class names need not follow layout names: code 3 builds
        // FacebookDestinationBinding for fragment_facebook_destination. Trace a layout by its
        // code, not by its class name.
        case  LAYOUT_FRAGMENTFACEBOOKDESTINATION: {
          if ("layout/fragment_facebook_destination_0".equals(tag)) {
            return new FacebookDestinationBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(Strings.concat("The tag for fragment_facebook_destination is invalid. Received: ", tag));
        }
      case  LAYOUT_FRAGMENTPERISCOPEDESTINATION: {
        if ("layout/fragment_periscope_destination_0".equals(tag)) {
          return new PeriscopeDestinationFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException(Strings.concat("The tag for fragment_periscope_destination is invalid. Received: ", tag));
      }
      case  LAYOUT_FRAGMENTQUALITY: {
        if ("layout/fragment_quality_0".equals(tag)) {
          return new FragmentQualityBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException(Strings.concat("The tag for fragment_quality is invalid. Received: ", tag));
      }
        case  LAYOUT_FRAGMENTRECORD: {
          if ("layout/fragment_record_0".equals(tag)) {
            return new RecordFragmentBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(Strings.concat("The tag for fragment_record is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTRTMPDESTINATION: {
          if ("layout/fragment_rtmp_destination_0".equals(tag)) {
            return new RtmpDestinationFragmentBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(Strings.concat("The tag for fragment_rtmp_destination is invalid. Received: ", tag));
        }
        // Code 8, fragment_stream, builds GoLiveStreamBinding.
        case  LAYOUT_FRAGMENTSTREAM: {
          if ("layout/fragment_stream_0".equals(tag)) {
            return new GoLiveStreamBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(Strings.concat("The tag for fragment_stream is invalid. Received: ", tag));
        }
      case  LAYOUT_FRAGMENTVIMEODESTINATION: {
        if ("layout/fragment_vimeo_destination_0".equals(tag)) {
          return new VimeoDestinationBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException(Strings.concat("The tag for fragment_vimeo_destination is invalid. Received: ", tag));
      }
      case  LAYOUT_FRAGMENTYOUTUBEDESTINATION: {
        if ("layout/fragment_youtube_destination_0".equals(tag)) {
          return new YoutubeDestinationFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException(Strings.concat("The tag for fragment_youtube_destination is invalid. Received: ", tag));
      }
      case  LAYOUT_LISTITEMBACKUPQUALITY: {
        if ("layout/list_item_backup_quality_0".equals(tag)) {
          return new BackupQualityBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException(Strings.concat("The tag for list_item_backup_quality is invalid. Received: ", tag));
      }
        case  LAYOUT_LISTITEMCAMERASTORAGE: {
          if ("layout/list_item_camera_storage_0".equals(tag)) {
            return new CameraStorageBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(Strings.concat("The tag for list_item_camera_storage is invalid. Received: ", tag));
        }
      case  LAYOUT_LISTITEMQUALITY: {
        if ("layout/list_item_quality_0".equals(tag)) {
          // Code 13, list_item_quality, builds TwoLineRadioButtonBinding2.
          return new TwoLineRadioButtonBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException(Strings.concat("The tag for list_item_quality is invalid. Received: ", tag));
      }
        case  LAYOUT_LISTITEMSTREAMDESTINATION: {
          if ("layout/list_item_stream_destination_0".equals(tag)) {
            // Code 14, list_item_stream_destination, builds MediaInfoBindingImpl.
            return new MediaInfoBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(Strings.concat("The tag for list_item_stream_destination is invalid. Received: ", tag));
        }
        case  LAYOUT_LISTITEMSTREAMPLATFORM: {
          if ("layout/list_item_stream_platform_0".equals(tag)) {
            return new StreamPlatformBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(Strings.concat("The tag for list_item_stream_platform is invalid. Received: ", tag));
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // A null or empty array returns null before any table lookup, so views[0] below is never read
    // on an empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    // Only the first view's tag is checked, and only for a known layout. Every path here that does
    // not throw returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

}
