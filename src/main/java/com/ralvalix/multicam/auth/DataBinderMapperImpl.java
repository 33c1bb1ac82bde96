/*
 * Maps a layout resource id and its inflated root view to the binding for that layout, handling
 * only the login fragment layout. A static table turns resource ids into case numbers. The root
 * view's tag must match the expected layout tag before the binding is built, and unknown layouts
 * give null.
 */
package com.ralvalix.multicam.auth;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.ralvalix.multicam.R;

import java.util.ArrayList;
import java.util.List;

import androidx.databinding.DataBinderMapper;
import unnamed.BinderMapper;
import androidx.databinding.DataBindingComponent;
import unnamed.LoginFragmentBinding;
import unnamed.Strings;

public class DataBinderMapperImpl extends BinderMapper {
  public static final SparseIntArray layoutIds = new SparseIntArray(1);

  static {
    // Case numbers start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 means
    // the layout is not handled here.
    layoutIds.put(R.layout.fragment_login, 1);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int id = layoutIds.get(layoutId);
    if(id > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      } else {
        switch(id) {
          case  1: {
            if("layout/fragment_login_0".equals(tag)) {
              return new LoginFragmentBinding(component, view);
            }
            throw new IllegalArgumentException(Strings.concat("The tag for fragment_login is invalid. Received: ", tag));
          }
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before views[0] is read.
    if(views == null || views.length == 0) {
      return null;
    }
    int id = layoutIds.get(layoutId);
    // No layout here builds from several root views, so every path that passes the tag check still
    // returns null.
    if(id > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.ralvalix.ce.common_ui.DataBinderMapperImpl());
    return result;
  }
}
