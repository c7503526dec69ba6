/*
 * Abstract binding base that exposes views of a layout holding two GenericRecylerView lists
 * (allInovices and search), two ConstraintLayout containers, two LinearLayouts and two text views.
 * It declares no bindable variables, so it only hands out view references. The constructor is
 * passed eleven views and keeps eight; the tab layout, tab shadow and view pager are not stored.
 */
package com.galvezo.invoice.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.galvezo.invoice.customviews.TextViewRobotoRegular;
import com.weltatra.genericrecycler.view.GenericRecylerView;

public abstract class EmptyStateListBinding extends ViewDataBinding {
    @NonNull
    public final GenericRecylerView allInovices;
    @NonNull
    public final ConstraintLayout listContraint;
    @NonNull
    public final LinearLayout noDataLinear;
    @NonNull
    public final TextViewRobotoRegular noDataText;
    @NonNull
    public final TextViewRobotoRegular searcdataTxt;
    @NonNull
    public final GenericRecylerView search;
    @NonNull
    public final ConstraintLayout searchConstraint;
    @NonNull
    public final LinearLayout searchData;
    protected EmptyStateListBinding(@Nullable Object _bindingComponent, @NonNull View _root, int _localFieldCount
        , GenericRecylerView allInovices, ConstraintLayout listContraint, LinearLayout noDataLinear, TextViewRobotoRegular noDataText
        , TextViewRobotoRegular searcdataTxt, GenericRecylerView search, ConstraintLayout searchConstraint, LinearLayout searchData
        , TabLayout tabLayout, View tabShadow, ViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        // Each field is final and assigned once here, so a view reference stays fixed for the life
        // of the binding.
        this.allInovices = allInovices;
        this.listContraint = listContraint;
        this.noDataLinear = noDataLinear;
        this.noDataText = noDataText;
        this.searcdataTxt = searcdataTxt;
        this.search = search;
        this.searchConstraint = searchConstraint;
        this.searchData = searchData;
    }
}
