/*
 * Declares the abstract binding base for the main tabbed screen with a floating action menu. The
 * tab layout, pager, menu containers and action buttons are exposed as public final fields and
 * filled by the protected constructor.
 */
package com.galvezo.invoice.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

public abstract class MainTabsBinding2 extends ViewDataBinding {

        /**
         * This button and fabOptions use the imported com.github.clans.fab FloatingActionButton
         * type.
         */
        public final FloatingActionButton fabAdd;

        /**
         * Uses the Material FloatingActionButton, written fully qualified because the short name
         * already refers to the clans library class; fabEstimate and fabExpense follow the same
         * pattern.
         */
        public final com.google.android.material.floatingactionbutton.FloatingActionButton fabInvoice;

        public final com.google.android.material.floatingactionbutton.FloatingActionButton fabEstimate;

        public final com.google.android.material.floatingactionbutton.FloatingActionButton fabExpense;

        public final LinearLayout fabMenuContainer;

        public final LinearLayout fabMenuItems;

        public final FloatingActionButton fabOptions;

        public final TabLayout tabLayout;

        public final ViewPager viewPager;

        protected MainTabsBinding2(Object _bindingComponent, View _root, int _localFieldCount
                , AppBarLayout appBar, ConstraintLayout content, FloatingActionButton fabAdd
                , com.google.android.material.floatingactionbutton.FloatingActionButton fabInvoice
                , com.google.android.material.floatingactionbutton.FloatingActionButton fabEstimate, FloatingActionMenu fabMenu
                , com.google.android.material.floatingactionbutton.FloatingActionButton fabExpense, LinearLayout fabMenuContainer, LinearLayout fabMenuItems
                , FloatingActionButton fabOptions, TabLayout tabLayout, View line,
                                 Toolbar toolbar, ViewPager viewPager) {
                // The binding component, root view and local field count go to ViewDataBinding
                // before any view field is set.
                super(_bindingComponent, _root, _localFieldCount);
                this.fabAdd = fabAdd;
                this.fabInvoice = fabInvoice;
                this.fabEstimate = fabEstimate;
                this.fabExpense = fabExpense;
                this.fabMenuContainer = fabMenuContainer;
                this.fabMenuItems = fabMenuItems;
                this.fabOptions = fabOptions;
                this.tabLayout = tabLayout;
                this.viewPager = viewPager;
        }
}
