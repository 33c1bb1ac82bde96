/*
 * Resolves a view and its layout resource id to the generated binding class for twenty-six layouts
 * of this module. A static SparseIntArray first maps each R.layout id to a local code from 1 to
 * 26. The single-view getDataBinder requires the root view's tag to equal the one expected string
 * for that code before constructing the binding, and any mismatch throws. Unlisted layouts return
 * null, and collectDependencies lists seven further mappers, among them the mevo_list mapper with
 * its own ten-layout table.
 */
package com.ralvalix.multicam;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import unnamed.BinderMapper;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import unnamed.CameraListFragmentBinding;
import unnamed.DialogStreamEndedBinding;
import unnamed.FragmentMevoCropBinding;
import unnamed.MevoStatsBinding;
import unnamed.FragmentAddAssetBindingImpl;
import unnamed.AudioMixerBinding;
import unnamed.FragmentAutoDirectorBinding;
import unnamed.FragmentCameraAssistantBinding;
import unnamed.FragmentGfxListBindingImpl;
import unnamed.FragmentMevoAboutBindingImpl;
import unnamed.MevoSettingsFragmentBinding;
import unnamed.ListItemAddAssetBinding;
import unnamed.ListItemAddCameraBinding;
import unnamed.ListItemAllMevosActionBindingImpl;
import unnamed.ListItemAudioSourceBindingImpl;
import unnamed.ListItemGfxBindingImpl;
import unnamed.GoLiveStatsBinding;
import unnamed.ListItemPreferredShotBindingImpl;
import unnamed.ListItemSearchingForMevosBindingImpl;
import unnamed.ListItemTopHeaderBindingImpl;
import unnamed.ProductionFragmentBinding;
import unnamed.SceneListItemBinding;
import unnamed.ScenesListFragmentBindingImpl;
import unnamed.FragmentMevoDetailsBinding;
import unnamed.AdjustmentItemBinding;
import unnamed.VideoPresetBinding;

public class DataBinderMapperImpl extends BinderMapper {

  /**
   * Codes begin at 1 because SparseIntArray.get yields 0 for an absent key, so 0 stands for a
   * layout this mapper does not know.
   */
  private static final int LAYOUT_DIALOGSTREAMENDED = 1;

  private static final int LAYOUT_FRAGMENTADDASSET = 2;

  private static final int LAYOUT_FRAGMENTAUDIOMIXER = 3;

  private static final int LAYOUT_FRAGMENTAUTODIRECTOR = 4;

  private static final int LAYOUT_FRAGMENTCAMERAASSISTANT = 5;

  private static final int LAYOUT_FRAGMENTCAMERALIST = 6;

  private static final int LAYOUT_FRAGMENTGFXLIST = 7;

  private static final int LAYOUT_FRAGMENTMEVOABOUT = 8;

  private static final int LAYOUT_FRAGMENTMEVOCROP = 9;

  private static final int LAYOUT_FRAGMENTMEVODETAILS = 10;

  private static final int LAYOUT_FRAGMENTMEVOSETTINGS = 11;

  private static final int LAYOUT_FRAGMENTPRODUCTION = 12;

  private static final int LAYOUT_FRAGMENTSCENESLIST = 13;

  private static final int LAYOUT_LISTITEMADDASSET = 14;

  private static final int LAYOUT_LISTITEMADDCAMERA = 15;

  private static final int LAYOUT_LISTITEMADJUSTMENT = 16;

  private static final int LAYOUT_LISTITEMALLMEVOSACTION = 17;

  private static final int LAYOUT_LISTITEMAUDIOSOURCE = 18;

  private static final int LAYOUT_LISTITEMGFX = 19;

  private static final int LAYOUT_LISTITEMGOLIVESTATS = 20;

  private static final int LAYOUT_LISTITEMMEVOSTATS = 21;

  private static final int LAYOUT_LISTITEMPREFERREDSHOT = 22;

  private static final int LAYOUT_LISTITEMPRESET = 23;

  private static final int LAYOUT_LISTITEMSCENE = 24;

  private static final int LAYOUT_LISTITEMSEARCHINGFORMEVOS = 25;

  private static final int LAYOUT_LISTITEMTOPHEADER = 26;

  /**
   * Initial capacity 26 matches the number of puts in the static block; adding a layout needs a
   * new code, a put here and a matching switch case in getDataBinder.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(26);

  static {
    // Unlike the mevo_list mapper, keys here use this package's own R class, and each R.layout id
    // pairs with exactly one local code.
    layoutIds.put(R.layout.dialog_stream_ended, LAYOUT_DIALOGSTREAMENDED);
    layoutIds.put(R.layout.fragment_add_asset, LAYOUT_FRAGMENTADDASSET);
    layoutIds.put(R.layout.fragment_audio_mixer, LAYOUT_FRAGMENTAUDIOMIXER);
    layoutIds.put(R.layout.fragment_auto_director, LAYOUT_FRAGMENTAUTODIRECTOR);
    layoutIds.put(R.layout.fragment_camera_assistant, LAYOUT_FRAGMENTCAMERAASSISTANT);
    layoutIds.put(R.layout.fragment_camera_list, LAYOUT_FRAGMENTCAMERALIST);
    layoutIds.put(R.layout.fragment_gfx_list, LAYOUT_FRAGMENTGFXLIST);
    layoutIds.put(R.layout.fragment_mevo_about, LAYOUT_FRAGMENTMEVOABOUT);
    layoutIds.put(R.layout.fragment_mevo_crop, LAYOUT_FRAGMENTMEVOCROP);
    layoutIds.put(R.layout.fragment_mevo_details, LAYOUT_FRAGMENTMEVODETAILS);
    layoutIds.put(R.layout.fragment_mevo_settings, LAYOUT_FRAGMENTMEVOSETTINGS);
    layoutIds.put(R.layout.fragment_production, LAYOUT_FRAGMENTPRODUCTION);
    layoutIds.put(R.layout.fragment_scenes_list, LAYOUT_FRAGMENTSCENESLIST);
    layoutIds.put(R.layout.list_item_add_asset, LAYOUT_LISTITEMADDASSET);
    layoutIds.put(R.layout.list_item_add_camera, LAYOUT_LISTITEMADDCAMERA);
    layoutIds.put(R.layout.list_item_adjustment, LAYOUT_LISTITEMADJUSTMENT);
    layoutIds.put(R.layout.list_item_all_mevos_action, LAYOUT_LISTITEMALLMEVOSACTION);
    layoutIds.put(R.layout.list_item_audio_source, LAYOUT_LISTITEMAUDIOSOURCE);
    layoutIds.put(R.layout.list_item_gfx, LAYOUT_LISTITEMGFX);
    layoutIds.put(R.layout.list_item_go_live_stats, LAYOUT_LISTITEMGOLIVESTATS);
    layoutIds.put(R.layout.list_item_mevo_stats, LAYOUT_LISTITEMMEVOSTATS);
    layoutIds.put(R.layout.list_item_preferred_shot, LAYOUT_LISTITEMPREFERREDSHOT);
    layoutIds.put(R.layout.list_item_preset, LAYOUT_LISTITEMPRESET);
    layoutIds.put(R.layout.list_item_scene, LAYOUT_LISTITEMSCENE);
    layoutIds.put(R.layout.list_item_searching_for_mevos, LAYOUT_LISTITEMSEARCHINGFORMEVOS);
    layoutIds.put(R.layout.list_item_top_header, LAYOUT_LISTITEMTOPHEADER);
  }


  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Seven entries, matching the capacity of 7; the base-adapters and common_ui mappers also
    // appear in the mevo_list mapper's own dependency list.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(7);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.ralvalix.ce.common_ui.DataBinderMapperImpl());
    result.add(new com.ralvalix.ce.golive.DataBinderMapperImpl());
    result.add(new com.ralvalix.mevo_list.DataBinderMapperImpl());
    result.add(new com.ralvalix.multicam.auth.DataBinderMapperImpl());
    result.add(new com.ralvalix.multicam.gfx.DataBinderMapperImpl());
    result.add(new com.ralvalix.multicam.settings.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layoutId not registered in layoutIds maps to 0 and skips straight to the final null
    // without reading the tag.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only registered layouts must carry a tag; a null tag is raised as a RuntimeException
      // instead of being reported as unhandled.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_DIALOGSTREAMENDED: {
          // The tag must equal the string exactly: a dialog_stream_ended root tagged
          // "layout/dialog_stream_ended_0" yields DialogStreamEndedBinding, and any other tag
          // throws below.
          if("layout/dialog_stream_ended_0".equals(tag)) {
            return new DialogStreamEndedBinding(component, view);
          }
          // The message names the layout and echoes the received tag, so the wrong value shows up
          // in the exception text.
          throw new IllegalArgumentException("The tag for dialog_stream_ended is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTADDASSET: {
          if("layout/fragment_add_asset_0".equals(tag)) {
            // Some layouts, such as fragment_add_asset here, pair with a class ending in Impl
            // while others do not; every case passes the same component and root view to the
            // constructor.
            return new FragmentAddAssetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_add_asset is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAUDIOMIXER: {
          if("layout/fragment_audio_mixer_0".equals(tag)) {
            return new AudioMixerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_audio_mixer is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAUTODIRECTOR: {
          if("layout/fragment_auto_director_0".equals(tag)) {
            return new FragmentAutoDirectorBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_auto_director is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCAMERAASSISTANT: {
          if("layout/fragment_camera_assistant_0".equals(tag)) {
            return new FragmentCameraAssistantBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_camera_assistant is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCAMERALIST: {
          if("layout/fragment_camera_list_0".equals(tag)) {
            // Class names need not follow the layout name: fragment_camera_list, code 6, builds
            // CameraListFragmentBinding, so the switch alone decides the pairing.
            return new CameraListFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_camera_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTGFXLIST: {
          if("layout/fragment_gfx_list_0".equals(tag)) {
            return new FragmentGfxListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_gfx_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMEVOABOUT: {
          if("layout/fragment_mevo_about_0".equals(tag)) {
            return new FragmentMevoAboutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mevo_about is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMEVOCROP: {
          if("layout/fragment_mevo_crop_0".equals(tag)) {
            return new FragmentMevoCropBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mevo_crop is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMEVODETAILS: {
          if("layout/fragment_mevo_details_0".equals(tag)) {
            return new FragmentMevoDetailsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mevo_details is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMEVOSETTINGS: {
          if("layout/fragment_mevo_settings_0".equals(tag)) {
            return new MevoSettingsFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mevo_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPRODUCTION: {
          if("layout/fragment_production_0".equals(tag)) {
            // fragment_production, code 12, builds ProductionFragmentBinding, another case where
            // the class name reverses the layout's word order.
            return new ProductionFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_production is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSCENESLIST: {
          if("layout/fragment_scenes_list_0".equals(tag)) {
            return new ScenesListFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_scenes_list is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMADDASSET: {
          if("layout/list_item_add_asset_0".equals(tag)) {
            return new ListItemAddAssetBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_add_asset is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMADDCAMERA: {
          if("layout/list_item_add_camera_0".equals(tag)) {
            return new ListItemAddCameraBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_add_camera is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMADJUSTMENT: {
          if("layout/list_item_adjustment_0".equals(tag)) {
            // list_item_adjustment, code 16, builds AdjustmentItemBinding; renaming the layout
            // requires editing both the tag string and the message in this case.
            return new AdjustmentItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_adjustment is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMALLMEVOSACTION: {
          if("layout/list_item_all_mevos_action_0".equals(tag)) {
            return new ListItemAllMevosActionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_all_mevos_action is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMAUDIOSOURCE: {
          if("layout/list_item_audio_source_0".equals(tag)) {
            return new ListItemAudioSourceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_audio_source is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMGFX: {
          if("layout/list_item_gfx_0".equals(tag)) {
            return new ListItemGfxBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_gfx is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMGOLIVESTATS: {
          if("layout/list_item_go_live_stats_0".equals(tag)) {
            return new GoLiveStatsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_go_live_stats is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMMEVOSTATS: {
          if("layout/list_item_mevo_stats_0".equals(tag)) {
            // Code 21 builds MevoStatsBinding while code 20 builds GoLiveStatsBinding; the two
            // stats item layouts are told apart only by layoutId and tag.
            return new MevoStatsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_mevo_stats is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMPREFERREDSHOT: {
          if("layout/list_item_preferred_shot_0".equals(tag)) {
            return new ListItemPreferredShotBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_preferred_shot is invalid. Received: " + tag);
        }
        // Trace: layoutId R.layout.list_item_preset gives 23 from layoutIds, and the tag
        // "layout/list_item_preset_0" returns VideoPresetBinding; a tag such as
        // "layout/list_item_scene_0" throws IllegalArgumentException instead.
        case  LAYOUT_LISTITEMPRESET: {
          if("layout/list_item_preset_0".equals(tag)) {
            return new VideoPresetBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_preset is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMSCENE: {
          if("layout/list_item_scene_0".equals(tag)) {
            return new SceneListItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_scene is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMSEARCHINGFORMEVOS: {
          if("layout/list_item_searching_for_mevos_0".equals(tag)) {
            // Code 25 accepts only "layout/list_item_searching_for_mevos_0"; the exception below
            // carries any other tag it receives.
            return new ListItemSearchingForMevosBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_searching_for_mevos is invalid. Received: " + tag);
        }
        // The last code, 26; a new layout would take 27 and must also be put into layoutIds, or
        // this switch is never reached for it.
        case  LAYOUT_LISTITEMTOPHEADER: {
          if("layout/list_item_top_header_0".equals(tag)) {
            return new ListItemTopHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_top_header is invalid. Received: " + tag);
        }
      }
    }
    // Null only for layouts outside layoutIds, since each case above either returns or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty input returns null before views[0] would be indexed.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    // For registered layouts only the first view's tag is checked; no binding is built in this
    // overload, so it returns null or throws on a null tag.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }
}
