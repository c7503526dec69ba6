/*
 * Abstract data-binding base for a screen built around a WebView. The constructor keeps the back
 * button, an image, the title and the WebView in public final fields, and drops the app bar, edit
 * text, icon and card it also receives.
 */
package com.galvezo.invoice.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class WebViewBinding extends ViewDataBinding {
    public final android.widget.ImageButton backButton;
    public final android.widget.ImageView imageView;
    public final android.widget.TextView title;
    public final android.webkit.WebView webPage;

    /**
     * Parameters are matched by position, so the subclass's super call must follow this order.
     */
    protected WebViewBinding(
            Object _bindingComponent,
            View _root,
            int _localFieldCount,
            com.google.android.material.appbar.AppBarLayout appbarLayout,
            android.widget.ImageButton backButton,
            android.widget.EditText editText,
            android.widget.ImageView icon,
            android.widget.ImageView imageView,
            androidx.cardview.widget.CardView linearLayout,
            android.widget.TextView title,
            android.webkit.WebView webPage
    ) {
        super(_bindingComponent, _root, _localFieldCount);

        this.backButton = backButton;
        this.imageView = imageView;
        this.title = title;
        this.webPage = webPage;
    }


}
