/*
 * Abstract binding base for an invoice list screen. It exposes as public final fields its menu
 * button, search input and add button, two GenericRecylerView lists, the empty-state and logo
 * images, the data and footer layouts, and a summary card with its text. Its single variable is a
 * nullable ViewClickListener, which concrete subclasses must store through setListener. The
 * constructor passes the root view and the local field count to ViewDataBinding and copies the
 * views into fields.
 */
package com.galvezo.invoice.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.galvezo.invoice.customviews.TextViewRobotoRegular;
import com.galvezo.invoice.listener.ViewClickListener;
import com.weltatra.genericrecycler.view.GenericRecylerView;

public abstract class InvoiceListBinding3 extends ViewDataBinding {

    // views
    @androidx.annotation.NonNull
    public final ImageButton menuButton;
    @androidx.annotation.NonNull
    public final EditText searchInput;
    @androidx.annotation.NonNull
    public final FloatingActionButton addButton;
    @androidx.annotation.NonNull
    public final GenericRecylerView listRecycler;
    @androidx.annotation.NonNull
    public final GenericRecylerView secondaryRecycler;
    @androidx.annotation.NonNull
    public final ImageView emptyIconView;
    @androidx.annotation.NonNull
    public final ImageView logoView;
    @androidx.annotation.NonNull
    public final LinearLayout dataLayout;
    @androidx.annotation.NonNull
    public final TextViewRobotoRegular summaryText;
    @androidx.annotation.NonNull
    public final CardView summaryCard;
    @androidx.annotation.NonNull
    public final LinearLayout footerLayout;
    // variables
    @androidx.annotation.Nullable
    protected ViewClickListener listener;

    // Property setters
    public abstract void setListener(@androidx.annotation.Nullable ViewClickListener Listener);

    /**
     * Arguments arrive in a fixed order that subclasses must match when casting views from their
     * binding array. The app bar and the header layout are accepted but kept in no field.
     */
    protected InvoiceListBinding3(Object bindingComponent, @androidx.annotation.NonNull View root_, int localFieldCount
        , @androidx.annotation.NonNull AppBarLayout appBarLayout
        , @androidx.annotation.NonNull ImageButton menuButton
        , @androidx.annotation.NonNull EditText searchInput
        , @androidx.annotation.NonNull FloatingActionButton addButton
        , @androidx.annotation.NonNull GenericRecylerView listRecycler
        , @androidx.annotation.NonNull GenericRecylerView secondaryRecycler
        , @androidx.annotation.NonNull ImageView emptyIconView
        , @androidx.annotation.NonNull ImageView logoView
        , @androidx.annotation.NonNull LinearLayout headerLayout
        , @androidx.annotation.NonNull LinearLayout dataLayout
        , @androidx.annotation.NonNull TextViewRobotoRegular summaryText
        , @androidx.annotation.NonNull CardView summaryCard
        , @androidx.annotation.NonNull LinearLayout footerLayout
    ) {
        // The views are assigned after the super call, so these final fields are still null while
        // ViewDataBinding's constructor runs.
        super(bindingComponent, root_, localFieldCount);
        this.menuButton = menuButton;
        this.searchInput = searchInput;
        this.addButton = addButton;
        this.listRecycler = listRecycler;
        this.secondaryRecycler = secondaryRecycler;
        this.emptyIconView = emptyIconView;
        this.logoView = logoView;
        this.dataLayout = dataLayout;
        this.summaryText = summaryText;
        this.summaryCard = summaryCard;
        this.footerLayout = footerLayout;
    }
}
