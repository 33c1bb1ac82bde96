/*
 * Resolves which binding class to build for each of ten graphics-editor layouts, given a layout
 * resource id and an inflated root view. The resource id becomes a case number from 1 to 10
 * through a static SparseIntArray filled once when the class loads. That number selects a switch
 * branch, which requires the view's tag to equal the layout's expected tag string before the
 * binding is created. Unknown ids return null, a missing tag throws RuntimeException and a wrong
 * tag throws IllegalArgumentException.
 */
package com.ralvalix.multicam.gfx;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.ralvalix.multicam.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.ChoosePositionItemBinding;
import androidx.databinding.DataBinderMapper;
import unnamed.BinderMapper;
import androidx.databinding.DataBindingComponent;
import unnamed.GalleryImageBindingImpl;
import unnamed.GalleryImagesFragmentBinding;
import unnamed.FragmentGfxImageEditBinding;
import unnamed.GfxLayoutBindingImpl;
import unnamed.FragmentGfxTypeBinding;
import unnamed.GraphicDetailFragmentBinding;
import unnamed.FragmentLogoDetailBinding;
import unnamed.LowerThirdDetailBindingImpl;
import unnamed.OverShoulderDetailBinding;
import unnamed.Strings;

public class DataBinderMapperImpl extends BinderMapper {
  /**
   * Capacity 10 matches the ten entries put below; keys are layout resource ids and values are the
   * switch case numbers.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(10);

  static {
    layoutIds.put(R.layout.fragment_gallery_images, 1);
    layoutIds.put(R.layout.fragment_gfx_edit_image, 2);
    layoutIds.put(R.layout.fragment_gfx_layout, 3);
    layoutIds.put(R.layout.fragment_gfx_type, 4);
    layoutIds.put(R.layout.fragment_graphic_detail, 5);
    layoutIds.put(R.layout.fragment_logo_detail, 6);
    layoutIds.put(R.layout.fragment_lower_third_detail, 7);
    layoutIds.put(R.layout.fragment_over_shoulder_detail, 8);
    layoutIds.put(R.layout.list_item_choose_position, 9);
    layoutIds.put(R.layout.list_item_gallery_image, 10);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout not in the table reads back as 0, so the method returns null without reading the
    // view's tag.
    int id = layoutIds.get(layoutId);
    if(id > 0) {
      final Object tag = view.getTag();
      // The tag is checked before the switch, so a handled layout with an untagged root fails here
      // whatever its case.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      } else {
        switch(id) {
          case  1: {
            // The match is exact, so a root from a different layout passed with this id throws
            // instead of being bound to the wrong class.
            if("layout/fragment_gallery_images_0".equals(tag)) {
              return new GalleryImagesFragmentBinding(component, view);
            }
            throw new IllegalArgumentException(Strings.concat("The tag for fragment_gallery_images is invalid. Received: ", tag));
          }
          case  2: {
            if("layout/fragment_gfx_edit_image_0".equals(tag)) {
              return new FragmentGfxImageEditBinding(component, view);
            }
            throw new IllegalArgumentException(Strings.concat("The tag for fragment_gfx_edit_image is invalid. Received: ", tag));
          }
          case  3: {
            if("layout/fragment_gfx_layout_0".equals(tag)) {
              // Layouts 3, 7 and 10 are built with classes ending in Impl, the rest with plain
              // binding class names.
              return new GfxLayoutBindingImpl(component, view);
            }
            throw new IllegalArgumentException(Strings.concat("The tag for fragment_gfx_layout is invalid. Received: ", tag));
          }
          case  4: {
            if("layout/fragment_gfx_type_0".equals(tag)) {
              return new FragmentGfxTypeBinding(component, view);
            }
            throw new IllegalArgumentException(Strings.concat("The tag for fragment_gfx_type is invalid. Received: ", tag));
          }
          case  5: {
            if("layout/fragment_graphic_detail_0".equals(tag)) {
              return new GraphicDetailFragmentBinding(component, view);
            }
            throw new IllegalArgumentException(Strings.concat("The tag for fragment_graphic_detail is invalid. Received: ", tag));
          }
          case  6: {
            if("layout/fragment_logo_detail_0".equals(tag)) {
              return new FragmentLogoDetailBinding(component, view);
            }
            throw new IllegalArgumentException(Strings.concat("The tag for fragment_logo_detail is invalid. Received: ", tag));
          }
          case  7: {
            if("layout/fragment_lower_third_detail_0".equals(tag)) {
              return new LowerThirdDetailBindingImpl(component, view);
            }
            throw new IllegalArgumentException(Strings.concat("The tag for fragment_lower_third_detail is invalid. Received: ", tag));
          }
          case  8: {
            if("layout/fragment_over_shoulder_detail_0".equals(tag)) {
              return new OverShoulderDetailBinding(component, view);
            }
            throw new IllegalArgumentException(Strings.concat("The tag for fragment_over_shoulder_detail is invalid. Received: ", tag));
          }
          case  9: {
            if("layout/list_item_choose_position_0".equals(tag)) {
              // List item layouts 9 and 10 are checked the same way as the fragment layouts, so
              // their inflated rows also need the expected tag on their root.
              return new ChoosePositionItemBinding(component, view);
            }
            throw new IllegalArgumentException(Strings.concat("The tag for list_item_choose_position is invalid. Received: ", tag));
          }
          case  10: {
            if("layout/list_item_gallery_image_0".equals(tag)) {
              return new GalleryImageBindingImpl(component, view);
            }
            throw new IllegalArgumentException(Strings.concat("The tag for list_item_gallery_image is invalid. Received: ", tag));
          }
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty arrays return null before any lookup, which keeps views[0] below in range.
    if(views == null || views.length == 0) {
      return null;
    }
    int id = layoutIds.get(layoutId);
    if(id > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // For a known layout with a tagged first view this still returns null, because no case here
    // builds from several roots.
    return null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 2 matches the two mappers added, and each call creates new instances of them.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.ralvalix.ce.common_ui.DataBinderMapperImpl());
    return result;
  }
}
