/*
 * Abstract data-binding base for a list screen. The constructor takes a footer, two
 * GenericRecylerView lists, an info label and the containing layouts, and stores each as a public
 * final field after passing the binding essentials to ViewDataBinding.
 */
package com.galvezo.invoice.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.galvezo.invoice.customviews.TextViewRobotoRegular;
import com.weltatra.genericrecycler.view.GenericRecylerView;

public abstract class ListContentBinding extends ViewDataBinding {

    public final ConstraintLayout footerView;
    public final LinearLayout scrollView;
    public final GenericRecylerView filterList;
    public final TextViewRobotoRegular infoLabel;
    public final GenericRecylerView recyclerView;
    public final ConstraintLayout contentLayout;
    public final LinearLayout listContainer;


    protected ListContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                 ConstraintLayout footerView, LinearLayout footerLabel,
                                 GenericRecylerView filterList, TextViewRobotoRegular infoLabel,
                                 GenericRecylerView recyclerView, ConstraintLayout contentLayout,
                                 LinearLayout listContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.footerView = footerView;
        // The footerLabel argument is stored in the field named scrollView, so scrollView holds
        // whatever view was passed as footerLabel.
        this.scrollView = footerLabel;
        this.filterList = filterList;
        this.infoLabel = infoLabel;
        this.recyclerView = recyclerView;
        this.contentLayout = contentLayout;
        this.listContainer = listContainer;
    }
}
