/*
 * Declares the abstract binding base for the home screen with a navigation drawer, tabs and a
 * floating action button. The drawer, navigation view, two images, title, tab layout and pager are
 * exposed as public final fields. A ViewClickListener is held in clickAction, and subclasses must
 * implement setClickAction to accept one.
 */
package com.galvezo.invoice.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.galvezo.invoice.homenew.helper.CustomViewPager;
import com.galvezo.invoice.listener.ViewClickListener;

public abstract class HomeDrawerBinding extends ViewDataBinding {

        protected ViewClickListener clickAction;

        public final DrawerLayout drawerLayout;

        public final FloatingActionButton fab;

        public final ImageView imageLeft;

        public final ImageView imageRight;

        public final NavigationView navigationView;

        public final TabLayout tabLayout;

        public final TextView title;

        /**
         * Typed as the app's CustomViewPager; the plain ViewPager passed as viewPagerTab is a
         * different view.
         */
        public final CustomViewPager viewPager;

        protected HomeDrawerBinding(Object _bindingComponent, View _root, int _localFieldCount
                , CardView headerCard, DrawerLayout drawerLayout, FloatingActionButton fab
                , ImageView left, ImageView right, NavigationView navigationView
                , TabLayout tabLayout, View toolbar, TextView title
                , RelativeLayout toolbarContent, CustomViewPager viewPager
                , ViewPager viewPagerTab) {
                // The superclass is set up before any view field is assigned.
                super(_bindingComponent, _root, _localFieldCount);
                this.drawerLayout = drawerLayout;
                this.fab = fab;
                this.imageLeft = left;
                this.imageRight = right;
                this.navigationView = navigationView;
                this.tabLayout = tabLayout;
                this.title = title;
                this.viewPager = viewPager;
        }
        /**
         * Subclasses decide how the listener reaches the views.
         */
        public abstract void setClickAction(ViewClickListener clickAction);
}
