/*
 * Abstract binding that holds the TabLayout and ViewPager of a tabbed screen. The titleUnderlined
 * view passed to the constructor is not kept.
 */
package com.galvezo.invoice.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

public abstract class TabPagerBinding2 extends ViewDataBinding {

    public final TabLayout tabLayout;

    public final ViewPager viewPager;

    protected TabPagerBinding2(Object obj, View view, int i, TabLayout tabLayout, View titleUnderlined, ViewPager viewPager) {
        super(obj, view, i);
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }
}
