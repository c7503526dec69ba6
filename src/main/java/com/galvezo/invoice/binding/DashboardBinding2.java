/*
 * Abstract data-binding base for a dashboard screen. The constructor receives the inflated views
 * and stores the ones it exposes in public final fields, so callers reach them directly instead of
 * looking them up. A ViewClickListener presenter sits in a protected field for a concrete subclass
 * to fill through setPresenter. No binding logic runs here; any values and listeners are applied
 * by the subclass.
 */
package com.galvezo.invoice.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.galvezo.invoice.listener.ViewClickListener;
import com.weltatra.genericrecycler.view.GenericRecylerView;

public abstract class DashboardBinding2 extends ViewDataBinding {

    public final ImageButton mBackButton;

    public final EditText mSearchInput;


    public final GenericRecylerView mFirstList, mSecondList, mThirdList;

    public final LinearLayout mFirstLayout, mSecondLayout, mThirdLayout, mFooterLayout;

    public final CardView mFirstCard, mSecondCard;

    public final ImageView mLogoView;

    /**
     * This class declares setPresenter but never assigns this field itself; it is for the concrete
     * subclass to write.
     */
    protected ViewClickListener mPresenter;

    /**
     * The field names do not follow the parameter names. For example, mFirstCard takes cardView
     * and mLogoView takes iconView, not imageView. Check the assignments below before wiring a
     * view by its field name.
     */
    protected DashboardBinding2(Object bindingComponent, View view, int id, AppBarLayout appBarLayout, LinearLayout bodyLayout, ImageButton backButton, TextView title, TextView subtitle, CardView cardView, GenericRecylerView topRecycler, EditText searchInput, CardView cardView2, GenericRecylerView bottomRecycler, ImageView imageView, CardView cardView3, ImageView iconView, LinearLayout firstLayout,
                                LinearLayout secondLayout, LinearLayout singleItemView, CardView cardView5, LinearLayout topVerticalLayout, Barrier barrier, GenericRecylerView bottomVerticalList, LinearLayout verticalLayout, CardView cardView6, CardView cardView7, TextView inVoiceTitle, TextView inVoiceDes, Toolbar toolbar, LinearLayout footverLayout) {

        super(bindingComponent, view, id);
        mBackButton     = backButton;
        mFirstCard      = cardView;
        mFirstList      = topRecycler;
        mSearchInput    = searchInput;
        mSecondCard     = cardView2;
        mSecondList     = bottomRecycler;
        mLogoView       = iconView;
        mFirstLayout    = firstLayout;
        mSecondLayout   = secondLayout;
        // mThirdLayout takes topVerticalLayout, and mFooterLayout takes verticalLayout rather than
        // footverLayout. The footer field therefore refers to whatever view is passed as
        // verticalLayout.
        mThirdLayout    = topVerticalLayout;
        mThirdList      = bottomVerticalList;
        mFooterLayout   = verticalLayout;
    }


    // abstract
    public abstract void setPresenter(ViewClickListener handler);


}
