/*
 * Maps layout resource ids and view tags to binding objects. Only LayoutIds.footerLayout is
 * registered: getDataBinder turns a view of that layout into a BaseItemBindingImpl after checking
 * its tag, and getLayoutId does the reverse lookup from tag to id. Other ids give null or 0, and
 * collectDependencies names the base adapters mapper as the only dependency.
 */
package com.weltatra.genericrecycler;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  private static final int LAYOUT_BASEITEM = 1;

  /**
   * SparseIntArray.get returns 0 for an unknown key, so local ids start at 1 and a result above 0
   * means the layout is registered.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.footerLayout, LAYOUT_BASEITEM);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_BASEITEM: {
          if ("layout/base_item_0".equals(tag)) {
            return new com.weltatra.genericrecycler.databinding.BaseItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for base_item is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Even for the registered layout this form returns null once the tag check passes.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    return "layout/base_item_0".equals(tag) ? LayoutIds.footerLayout : 0;
  }

  /**
   * This module has no variables of its own; 0 is the whole-object id.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return localId == 0 ? "_all" : null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }
}
