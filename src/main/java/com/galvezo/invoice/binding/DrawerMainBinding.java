/*
 * Declares the abstract binding base for the main drawer screen. Four CardViews, the drawer
 * layout, its navigation view and two images are public final fields that the protected
 * constructor fills from its arguments. A ViewClickListener is held in clickHandler for
 * subclasses; nothing in this class assigns it.
 */
package com.galvezo.invoice.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.galvezo.invoice.listener.ViewClickListener;

public abstract class DrawerMainBinding extends ViewDataBinding {

        /**
         * Stays null unless a subclass stores a listener, since this class has no setter for it.
         */
        protected ViewClickListener clickHandler;

        public final CardView cardInvoices;

        public final CardView cardEstimates;

        public final CardView cardClients;

        public final CardView cardItems;

        public final DrawerLayout drawerLayout;

        public final ImageView menuIcon;

        public final ImageView logoImage;

        public final NavigationView navigationView;

        protected DrawerMainBinding(Object _bindingComponent, View _root, int _localFieldCount
                , CardView cardInvoices, CardView cardEstimates, CardView cardClients
                , CardView cardItems, DrawerLayout drawerLayout, ImageView logoImage
                , ImageView menuIcon, ImageView navLogo, NavigationView navigationView
                , TabLayout tabs, View toolbar, RelativeLayout toolbarTitle
                , ViewPager viewPager) {
                // ViewDataBinding is initialised first with the binding component, root view and
                // local field count, and only then are the views stored.
                super(_bindingComponent, _root, _localFieldCount);
                this.cardInvoices = cardInvoices;
                this.cardEstimates = cardEstimates;
                this.cardClients = cardClients;
                this.cardItems = cardItems;
                this.drawerLayout = drawerLayout;
                this.menuIcon = menuIcon;
                // The logoImage field is set from the logoImage argument. The navLogo parameter
                // itself is not stored.
                this.logoImage = logoImage;
                this.navigationView = navigationView;
        }
}
