/*
 * Abstract binding for a tabbed screen with a search field. It exposes a back button, a search
 * EditText, a floating add button, two images, a card, a TabLayout and a ViewPager. It also holds
 * a ViewClickListener presenter, whose wiring is left to a subclass through the abstract
 * setPresenter. Of the constructor's views, only the app bar and the toolbar are not stored.
 */
package com.galvezo.invoice.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.galvezo.invoice.listener.ViewClickListener;

public abstract class TabbedPagerBinding extends ViewDataBinding {

    public final ImageButton backButton;

    public final EditText searchEdit;

    public final FloatingActionButton addButton;

    public final ImageView image1;
    public final ImageView image2;

    public final CardView cardView;
    public final TabLayout tabLayout;
    public final ViewPager viewPager;
    /**
     * Set by the subclass's setPresenter.
     */
    protected ViewClickListener presenter;

    protected TabbedPagerBinding(
            Object bindingComponent,
            View root,
            int localFieldCount,
            AppBarLayout appbarLayout,
            ImageButton backButton,
            EditText searchEdit,
            FloatingActionButton addButton,
            ImageView image1,
            ImageView image2,
            CardView cardView,
            TabLayout tabs,
            View toolbar,
            ViewPager viewPager) {
        super(bindingComponent, root, localFieldCount);
        this.backButton = backButton;
        this.searchEdit = searchEdit;
        this.addButton = addButton;
        this.image1 = image1;
        this.image2 = image2;
        this.cardView = cardView;
        // The tabs argument is exposed as tabLayout.
        this.tabLayout = tabs;
        this.viewPager = viewPager;
    }

    abstract public void setPresenter(ViewClickListener Presenter);
}
