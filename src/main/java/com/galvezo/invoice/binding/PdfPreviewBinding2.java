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

/**
 * Holds the views and variables for the PDF preview layout. A subclass supplies the bindings and
 * implements the abstract setters.
 */
public abstract class PdfPreviewBinding2 extends ViewDataBinding {
    @NonNull
    public final Button addButton;
    @NonNull
    public final ImageView backIcon;
    @NonNull
    public final ConstraintLayout inputContstraint;
    @NonNull
    public final ConstraintLayout previewConstraint;
    @NonNull
    public final PDFView pdfView;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final RecyclerView recyclerView2;
    @NonNull
    public final RecyclerView recyclerView3;
    @NonNull
    public final RecyclerView recyclerView4;
    @NonNull
    public final TextView textView;
    @NonNull
    public final Switch switchView;
    @NonNull
    public final TextView textView2;
    @NonNull
    public final TextView textView4;
    @NonNull
    public final TextView textView5;
    @NonNull
    public final TextView textView6;
    @NonNull
    public final TextView textView7;
    @NonNull
    public final View view1;
    @NonNull
    public final View view2;
    @NonNull
    public final View view3;
    @NonNull
    public final View view4;
    @NonNull
    public final View view5;
    @NonNull
    public final WebView freeWebview;
    /**
     * Boxed Boolean, so the value can be null until a caller sets it. Readers must check before
     * unboxing.
     */
    @Bindable
    protected Boolean mVisibility;
    /**
     * Also a boxed Boolean that may be null. setIsFree is the only declared way to change it.
     */
    @Bindable
    protected Boolean mIsFree;
    @Bindable
    protected com.galvezo.invoice.listener.ViewClickListener mHandler;
    /**
     * Subclasses must pass views in exactly this order. Only the views assigned below become
     * public fields; the other parameters are accepted but not kept.
     */
    protected PdfPreviewBinding2(@Nullable Object _bindingComponent, @NonNull View _root, int _localFieldCount
        , AppBarLayout appBar, HorizontalScrollView scrollView, Button addButton, CardView cardView
        , ImageView backIcon, ConstraintLayout inputContstraint, ConstraintLayout previewConstraint, PDFView pdfView
        , Barrier barrier, RecyclerView recyclerView, RecyclerView recyclerView2, RecyclerView recyclerView3
        , RecyclerView recyclerView4, TextView textView, Switch switchView, Toolbar toolbar
        , TextView textView2, TextView textView3, TextView textView4, TextView textView5
        , TextView textView6, TextView textView7, View view1, View view2
        , View view3, View view4, View view5, WebView freeWebview
        ) {
        // The superclass gets the root and the local field count before any view field is
        // assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.addButton = addButton;
        this.backIcon = backIcon;
        this.inputContstraint = inputContstraint;
        this.previewConstraint = previewConstraint;
        this.pdfView = pdfView;
        this.recyclerView = recyclerView;
        this.recyclerView2 = recyclerView2;
        this.recyclerView3 = recyclerView3;
        this.recyclerView4 = recyclerView4;
        this.textView = textView;
        this.switchView = switchView;
        this.textView2 = textView2;
        this.textView4 = textView4;
        this.textView5 = textView5;
        this.textView6 = textView6;
        this.textView7 = textView7;
        this.view1 = view1;
        this.view2 = view2;
        this.view3 = view3;
        this.view4 = view4;
        this.view5 = view5;
        this.freeWebview = freeWebview;
    }
    /**
     * Accepts null, so an implementation that branches on isFree has to handle null explicitly.
     */
    public abstract void setIsFree(@Nullable Boolean isFree);
    /**
     * Accepts null. A subclass storing it in mHandler must tolerate a null handler when binding
     * clicks.
     */
    public abstract void setHandler(@Nullable com.galvezo.invoice.listener.ViewClickListener Handler);
}
