/*
 * Base for a binding over a tab strip and a pager. It keeps the TabLayout and the ViewPager so
 * callers can connect them.
 */
package com.galvezo.invoice.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

public abstract class AbstractTabsBinding extends ViewDataBinding {
    // views
    public final TabLayout tabLayout;
    public final ViewPager viewPager;

    /**
     * tabDivider is accepted but not stored.
     */
    protected AbstractTabsBinding(Object bindingComponent, View root, int localFieldCount,
                                  TabLayout tabLayout, View tabDivider, ViewPager viewPager) {
        super(bindingComponent, root, localFieldCount);
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

}
