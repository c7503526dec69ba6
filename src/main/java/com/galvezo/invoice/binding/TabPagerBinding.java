/*
 * Abstract binding base for a layout with a floating action button, a tab layout, a divider view
 * and a view pager; the constructor forwards only the binding component, root and field count, and
 * keeps no views.
 */
package com.galvezo.invoice.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

public abstract class TabPagerBinding extends ViewDataBinding {

  protected TabPagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FloatingActionButton listener, TabLayout toolbarTabLayout, View viewLine,
      ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
