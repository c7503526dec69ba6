/*
 * Holds typed references to the views of an invoice search screen, plus one bindable click
 * listener. The views include a search field, two recycler views, empty, header and footer
 * layouts, and an add button. The constructor takes the views by position and keeps all of them
 * except the app bar layout as public fields. setPresenter is abstract, so binding the listener is
 * left to a subclass.
 */
package com.galvezo.invoice.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class InvoiceSearchBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.ImageButton backButton;
    @NonNull
    public final com.weltatra.genericrecycler.view.GenericRecylerView invoiceList;
    @NonNull
    public final android.widget.EditText searchEdit;
    @NonNull
    public final com.google.android.material.floatingactionbutton.FloatingActionButton addFab;
    @NonNull
    public final android.widget.ImageView filterIcon;
    @NonNull
    public final android.widget.ImageView searchIcon;
    @NonNull
    public final android.widget.LinearLayout emptyLayout;
    @NonNull
    public final com.weltatra.genericrecycler.view.GenericRecylerView contentList;
    @NonNull
    public final android.widget.LinearLayout headerLayout;
    @NonNull
    public final com.galvezo.invoice.customviews.TextViewRobotoRegular titleText;
    @NonNull
    public final androidx.cardview.widget.CardView searchCard;
    @NonNull
    public final android.widget.LinearLayout footerLayout;
    /**
     * The only variable declared here; this class offers no getter for it.
     */
    @Bindable
    protected com.galvezo.invoice.listener.ViewClickListener mPresenter;

    /**
     * The positional parameters must follow the layout's view order; appBarLayout is received but
     * not stored.
     */
    protected InvoiceSearchBinding(Object bindingComponent, View root, int localFieldCount
        , com.google.android.material.appbar.AppBarLayout appBarLayout
        , android.widget.ImageButton backButton
        , com.weltatra.genericrecycler.view.GenericRecylerView invoiceList
        , android.widget.EditText searchEdit
        , com.google.android.material.floatingactionbutton.FloatingActionButton addFab
        , android.widget.ImageView filterIcon
        , android.widget.ImageView searchIcon
        , android.widget.LinearLayout emptyLayout
        , com.weltatra.genericrecycler.view.GenericRecylerView contentList
        , android.widget.LinearLayout headerLayout
        , com.galvezo.invoice.customviews.TextViewRobotoRegular titleText
        , androidx.cardview.widget.CardView searchCard
        , android.widget.LinearLayout footerLayout
        ) {
        // localFieldCount is passed through unchanged for the base class to size its tracking of
        // observable fields.
        super(bindingComponent, root, localFieldCount);
        this.backButton = backButton;
        this.invoiceList = invoiceList;
        this.searchEdit = searchEdit;
        this.addFab = addFab;
        this.filterIcon = filterIcon;
        this.searchIcon = searchIcon;
        this.emptyLayout = emptyLayout;
        this.contentList = contentList;
        this.headerLayout = headerLayout;
        this.titleText = titleText;
        this.searchCard = searchCard;
        this.footerLayout = footerLayout;
    }
    /**
     * A subclass decides how the listener is stored and applied to the views.
     */
    public abstract void setPresenter(@Nullable com.galvezo.invoice.listener.ViewClickListener Presenter);
}
