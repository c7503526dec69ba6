/*
 * Declares the abstract binding base for a layout with a floating action button, tabs, a toolbar
 * and a pager; its constructor hands the binding component, root view and local field count to
 * ViewDataBinding.
 */
package com.galvezo.invoice.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

public abstract class FabTabPagerBinding extends ViewDataBinding {

    protected FabTabPagerBinding(Object _bindingComponent, View _root, int _localFieldCount
            , FloatingActionButton fab, TabLayout tabLayout, View toolbar
            , ViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
