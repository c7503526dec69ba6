/*
 * Abstract data-binding base for an app bar layout. A subclass passes every view of the layout
 * into the constructor. The constructor hands the binding component, root and observable-field
 * count to ViewDataBinding and keeps only four of those views as public fields.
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

public abstract class AppBarBinding extends ViewDataBinding {
    public final ImageButton backButton;
    public final FloatingActionButton floatingActionButton;
    /**
     * Click listener for the bar; nothing in this class assigns it, so it holds whatever a
     * subclass stores.
     */
    protected ViewClickListener handler;
    public final ImageView iconView;
    public final ImageView pdfImage;

    protected AppBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
                            AppBarLayout appBar, ImageButton backButton, EditText filterText,
                            FloatingActionButton floatingActionButton,
                            GenericRecylerView generalList, GenericRecylerView filterList,
                            ImageView iconView, ImageView pdfImage, LinearLayout pdfView,
                            LinearLayout searchView, TextViewRobotoRegular titleView,
                            CardView toolbarView, LinearLayout viewContent) {
        // The other view parameters, such as appBar, filterText, both lists and titleView, are
        // accepted but not stored in this class.
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.floatingActionButton = floatingActionButton;
        this.iconView = iconView;
        this.pdfImage = pdfImage;
    }
}
