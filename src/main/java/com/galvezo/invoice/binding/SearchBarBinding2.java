/*
 * Abstract binding base for a search screen with an app bar. It keeps the back button, the
 * floating add button, one GenericRecylerView, three image views and the search CardView as public
 * fields, and it declares a bindable click handler that subclasses receive through
 * setClickHandler. Of the fifteen views passed to the constructor, eight are not stored, among
 * them the EditText search input, the second GenericRecylerView and the toolbar.
 */
package com.galvezo.invoice.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.galvezo.invoice.customviews.TextViewRobotoRegular;
import com.weltatra.genericrecycler.view.GenericRecylerView;

public abstract class SearchBarBinding2 extends ViewDataBinding {
    @NonNull
    public final ImageButton backButton;
    @NonNull
    public final FloatingActionButton addButton;
    @NonNull
    public final GenericRecylerView itemRec;
    @NonNull
    public final ImageView leftImage;
    @NonNull
    public final ImageView rightImage;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final CardView searchBar;
    @Bindable
    protected com.galvezo.invoice.listener.ViewClickListener mHandler;
    protected SearchBarBinding2(@Nullable Object _bindingComponent, @NonNull View _root, int _localFieldCount
        , AppBarLayout appBar, ImageButton backButton, EditText searchInput, FloatingActionButton addButton
        , GenericRecylerView itemRec, GenericRecylerView itemRecSearch, ImageView leftImage, ImageView rightImage
        , ImageView imageView, LinearLayout linearLayout, LinearLayout noDataLinear, TextViewRobotoRegular searcdataTxt
        , CardView searchBar, LinearLayout searchData, Toolbar searchToolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        // Parameter and field names match here, so each stored view maps one-to-one to its
        // argument.
        this.backButton = backButton;
        this.addButton = addButton;
        this.itemRec = itemRec;
        this.leftImage = leftImage;
        this.rightImage = rightImage;
        this.imageView = imageView;
        this.searchBar = searchBar;
    }
    /**
     * Implemented by the concrete binding, which stores the handler and schedules a rebind.
     */
    public abstract void setClickHandler(@Nullable com.galvezo.invoice.listener.ViewClickListener Handler);
}
