/*
 * Abstract binding for a PDF viewer screen. It keeps the action button, background image, PDFView,
 * a RecyclerView and the toolbar title as fields, and leaves listener wiring to a subclass through
 * setListener and mListener.
 */
package com.galvezo.invoice.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.github.barteksc.pdfviewer.PDFView;
import com.google.android.material.appbar.AppBarLayout;
import com.galvezo.invoice.listener.ViewClickListener;

public abstract class PdfViewBinding2 extends ViewDataBinding {

    public final Button actionButton;

    public final ImageView bgUnsplashImage;

    public final PDFView pdfView;

    public final RecyclerView pdfViewList;

    public final TextView titleText;

    protected ViewClickListener mListener;

    /**
     * Keeps five of the ten views passed in, with toolbarTitle stored as titleText. The app bar,
     * attachment card, empty and share images, and toolbar are not stored.
     */
    protected PdfViewBinding2(Object obj, View view, int i, AppBarLayout appBarLayout, Button actionButton, CardView attachmentButton, ImageView bgUnsplashImage, ImageView emptyImage, PDFView pdfView, RecyclerView pdfViewList, ImageView shareImage, Toolbar toolbar, TextView toolbarTitle) {
        super(obj, view, i);
        this.actionButton = actionButton;
        this.bgUnsplashImage = bgUnsplashImage;
        this.pdfView = pdfView;
        this.pdfViewList = pdfViewList;
        this.titleText = toolbarTitle;
    }

    public abstract void setListener(ViewClickListener listener);
}
