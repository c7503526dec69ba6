/*
 * Abstract binding base for a tabbed invoice list. The constructor receives two list panes, the
 * tabs, a divider and a pager, and publishes the first pane's recycler view, the oneEmptyView
 * layout and the first text view as public final fields. It declares no variables or abstract
 * setters.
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

public abstract class InvoiceListTabsBinding extends ViewDataBinding {


    public final GenericRecylerView mRecyclerView;

    public final LinearLayout mListLayout;

    public final TextViewRobotoRegular mTitleView;


    protected InvoiceListTabsBinding(Object bindingComponent, View view, int id, GenericRecylerView oneList, ConstraintLayout holeListLayout, LinearLayout oneEmptyView, TextViewRobotoRegular textView, TextViewRobotoRegular textViewTwo, GenericRecylerView twoList, ConstraintLayout holeTwoListLayout, LinearLayout twoEmptyView, TabLayout tabs, View dividerView, ViewPager pager) {

        super(bindingComponent, view, id);
        mRecyclerView   = oneList;
        // mListLayout holds the oneEmptyView argument, not holeListLayout.
        mListLayout     = oneEmptyView;
        mTitleView      = textView;

    }
}
