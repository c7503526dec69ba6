/*
 * Abstract binding that holds the views of a list screen: a search field, several cards and three
 * GenericRecylerView lists, plus a protected mListener for a subclass to set through setListener.
 * The constructor takes every view of the layout but keeps only twelve of them as public final
 * fields; the others are not stored.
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
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.galvezo.invoice.listener.ViewClickListener;
import com.weltatra.genericrecycler.view.GenericRecylerView;

public abstract class InvoiceListBinding4 extends ViewDataBinding {

    public final ImageButton addButton;

    public final CardView headerCard;

    public final GenericRecylerView itemList;

    public final EditText searchField;

    public final CardView summaryCard;

    public final GenericRecylerView detailList;

    public final ImageView logoImage;

    public final LinearLayout footerLayout;

    public final LinearLayout middleLayout;

    public final LinearLayout bottomLayout;

    public final GenericRecylerView historyList;

    public final CardView totalCard;

    /**
     * Protected so that a subclass's setListener can store the listener where its bindings read
     * it.
     */
    protected ViewClickListener mListener;

    /**
     * Fields are assigned by argument position: headerLayout is stored as middleLayout, and the
     * app bar, toolbar, labels, barrier, sort list and other views passed in are not kept. Those
     * views can only be reached through the root view.
     */
    protected InvoiceListBinding4(Object obj, View view, int i, AppBarLayout appbarLayout, LinearLayout balanceLayout, ImageButton addButton, TextView balanceLabel, TextView balanceText, CardView headerCard, GenericRecylerView itemList, EditText searchField, CardView summaryCard, GenericRecylerView detailList, ImageView figureImage, ImageView logoImage, LinearLayout footerLayout, LinearLayout headerLayout, LinearLayout incomeExpenseLayout, CardView incomeLayout, LinearLayout layoutOption, Barrier listEndBarrier, RecyclerView listSort, LinearLayout bottomLayout, GenericRecylerView historyList, CardView totalCard, CardView adCardView, TextView incomeLabel, TextView incomeText, Toolbar toolbar, LinearLayout emptyListLayout) {
        super(obj, view, i);
        this.addButton = addButton;
        this.headerCard = headerCard;
        this.itemList = itemList;
        this.searchField = searchField;
        this.summaryCard = summaryCard;
        this.detailList = detailList;
        this.logoImage = logoImage;
        this.footerLayout = footerLayout;
        this.middleLayout = headerLayout;
        this.bottomLayout = bottomLayout;
        this.historyList = historyList;
        this.totalCard = totalCard;
    }

    public abstract void setListener(ViewClickListener listener);
}
