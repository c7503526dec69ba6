/*
 * Abstract data-binding base for a tabbed list screen. The constructor receives the filter list,
 * footer, info labels, recycler, tab layout and ViewPager, forwards the binding essentials to
 * ViewDataBinding, and keeps just two of those views as fields.
 */
package com.galvezo.invoice.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.galvezo.invoice.customviews.TextViewRobotoRegular;
import com.weltatra.genericrecycler.view.GenericRecylerView;

public abstract class RecyclerTabBinding extends ViewDataBinding {
    public final GenericRecylerView filterList;
    public final LinearLayout filterView;

    protected RecyclerTabBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                 GenericRecylerView filterList, ConstraintLayout footerLayout, LinearLayout footerView,
                                 TextViewRobotoRegular infoLabel, TextViewRobotoRegular infoView,
                                 GenericRecylerView recyclerView, ConstraintLayout rootLayout,
                                 LinearLayout scrollView, TabLayout tabLayout, View view3,
                                 ViewPager tabViewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.filterList = filterList;
        // The footerView argument becomes the filterView field; the other views passed in,
        // including tabLayout and tabViewPager, are not stored here.
        this.filterView = footerView;
    }
}
