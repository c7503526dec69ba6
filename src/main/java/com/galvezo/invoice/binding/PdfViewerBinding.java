/*
 * Abstract data-binding base for the PDF screen that keeps only two of the three views its
 * constructor receives.
 */
package com.galvezo.invoice.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Exposes the PDF screen's loading text and the PDFView that displays the document.
 */
public abstract class PdfViewerBinding extends ViewDataBinding {
    public final TextView loadingText;
    public final com.github.barteksc.pdfviewer.PDFView pdfView;

    protected PdfViewerBinding(
            Object _bindingComponent,
            View _root,
            int _localFieldCount,
            android.webkit.WebView buttonBack,
            TextView title,
            com.github.barteksc.pdfviewer.PDFView pdf
    ) {
        super(_bindingComponent, _root, _localFieldCount);

        // The view passed as title becomes loadingText, and the WebView passed as buttonBack is
        // not kept.
        this.loadingText = title;
        this.pdfView = pdf;
    }


}
