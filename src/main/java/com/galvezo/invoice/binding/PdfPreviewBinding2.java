/*
 * Abstract binding base for a preview screen. It exposes a button, a PDFView, a WebView, four
 * RecyclerViews, a switch, layouts, text views and plain View dividers as public fields, and it
 * declares three bindable values: mVisibility, mIsFree and mHandler. Concrete subclasses implement
 * setIsFree, setClickHandler and setFromSignUp. The constructor is passed twenty-eight views and
 * keeps twenty-two, many under names that differ from their parameters, so the parameter-to-field
 * mapping below is what a caller relies on.
 */
package com.galvezo.invoice.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.github.barteksc.pdfviewer.PDFView;
import com.google.android.material.appbar.AppBarLayout;

public abstract class PdfPreviewBinding2 extends ViewDataBinding {
    @NonNull
    public final Button addButton;
    @NonNull
    public final ImageView backIcon;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final ConstraintLayout previewConstraint;
    @NonNull
    public final PDFView pdfView;
    @NonNull
    public final RecyclerView itemRecycler;
    @NonNull
    public final RecyclerView searchRecycler;
    @NonNull
    public final RecyclerView filterRecycler;
    @NonNull
    public final RecyclerView templateRecycler;
    @NonNull
    public final TextView textView;
    @NonNull
    public final Switch toggleSwitch;
    @NonNull
    public final TextView statusView;
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final TextView dateView;
    @NonNull
    public final TextView amountView;
    @NonNull
    public final TextView totalView;
    @NonNull
    public final View dividerView;
    @NonNull
    public final View topDivider;
    @NonNull
    public final View bottomDivider;
    @NonNull
    public final View shadowView;
    @NonNull
    public final View overlayView;
    @NonNull
    public final WebView freeWebview;
    /**
     * A boxed Boolean, like mIsFree, so null is a third possible value besides true and false.
     */
    @Bindable
    protected Boolean mVisibility;
    @Bindable
    protected Boolean mIsFree;
    @Bindable
    protected com.galvezo.invoice.listener.ViewClickListener mHandler;
    protected PdfPreviewBinding2(@Nullable Object _bindingComponent, @NonNull View _root, int _localFieldCount
        , AppBarLayout appBar, HorizontalScrollView scrollView, Button addButton, CardView cardView
        , ImageView backIcon, ConstraintLayout inputContstraint, ConstraintLayout previewConstraint, PDFView pdfView
        , Barrier barrier, RecyclerView recyclerView, RecyclerView recyclerView2, RecyclerView recyclerView3
        , RecyclerView recyclerView4, TextView textView, Switch switchView, Toolbar toolbar
        , TextView textView2, TextView textView3, TextView textView4, TextView textView5
        , TextView textView6, TextView textView7, View view1, View view2
        , View view3, View view4, View view5, WebView freeWebview
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addButton = addButton;
        this.backIcon = backIcon;
        // inputContstraint is stored as contentLayout.
        this.contentLayout = inputContstraint;
        this.previewConstraint = previewConstraint;
        this.pdfView = pdfView;
        // recyclerView to recyclerView4 become itemRecycler, searchRecycler, filterRecycler and
        // templateRecycler in parameter order, so swapping arguments silently swaps which list
        // each field refers to.
        this.itemRecycler = recyclerView;
        this.searchRecycler = recyclerView2;
        this.filterRecycler = recyclerView3;
        this.templateRecycler = recyclerView4;
        this.textView = textView;
        // switchView is stored as toggleSwitch.
        this.toggleSwitch = switchView;
        // textView2 becomes statusView, textView3 is not stored, and textView4 to textView7 become
        // subtitleView, dateView, amountView and totalView.
        this.statusView = textView2;
        this.subtitleView = textView4;
        this.dateView = textView5;
        this.amountView = textView6;
        this.totalView = textView7;
        // view1 to view5 become dividerView, topDivider, bottomDivider, shadowView and overlayView
        // in order.
        this.dividerView = view1;
        this.topDivider = view2;
        this.bottomDivider = view3;
        this.shadowView = view4;
        this.overlayView = view5;
        this.freeWebview = freeWebview;
    }
    /**
     * Implemented by the concrete binding for the mIsFree value.
     */
    public abstract void setIsFree(@Nullable Boolean isFree);
    public abstract void setClickHandler(@Nullable com.galvezo.invoice.listener.ViewClickListener Handler);

    public abstract void setFromSignUp(@Nullable Boolean fromSignUp);
}
