/*
 * Abstract data-binding base for a tabbed home screen. The constructor stores the back button,
 * search input, floating add button, two images, a card, the TabLayout and the ViewPager in public
 * final fields. A ViewClickListener presenter is kept for the concrete subclass to set through
 * setPresenter.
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

public abstract class HomeTabsBinding extends ViewDataBinding {

    public final ImageButton mBackButton;

    public final EditText mSearchInput;

    public final FloatingActionButton mAddButton;

    public final ImageView mFirstImage, mSecondImage;

    public final CardView mCard;

    public final TabLayout mTabs;

    public final ViewPager mPager;

    protected ViewClickListener mPresenter;

    protected HomeTabsBinding(Object bindingComponent, View view, int id, AppBarLayout appBarLayout, ImageButton imageButton, EditText searchInput, FloatingActionButton floatingButton, ImageView imageView, ImageView imageView2, CardView cardCiew, TabLayout tabLayout, View dividerView, ViewPager viewPager) {
        super(bindingComponent, view, id);

        mBackButton     = imageButton;
        mSearchInput    = searchInput;
        mAddButton      = floatingButton;
        mFirstImage     = imageView;
        mSecondImage    = imageView2;
        mCard           = cardCiew;
        // This class keeps mTabs and mPager as separate references and does not link the tabs to
        // the pager; any such linking happens outside it.
        mTabs           = tabLayout;
        mPager          = viewPager;
    }


    /**
     * Lets code that holds only the base type attach a click presenter, while the concrete
     * subclass decides how the presenter reaches the views.
     */
    public abstract void setPresenter(ViewClickListener handler);


}
