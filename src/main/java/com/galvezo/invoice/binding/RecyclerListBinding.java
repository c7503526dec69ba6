/*
 * Keeps two of a list layout's views as public fields; the search and header views are received by
 * position only.
 */
package com.galvezo.invoice.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class RecyclerListBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.LinearLayout listContainer;
    @NonNull
    public final com.weltatra.genericrecycler.view.GenericRecylerView recyclerList;

    protected RecyclerListBinding(Object bindingComponent, View root, int localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout searchContraint
        , android.widget.LinearLayout emptyLayout
        , com.weltatra.genericrecycler.view.GenericRecylerView recyclerList
        , com.galvezo.invoice.customviews.TextViewRobotoRegular headerText
        , com.weltatra.genericrecycler.view.GenericRecylerView searchList
        , androidx.constraintlayout.widget.ConstraintLayout searchLayout
        , android.widget.LinearLayout searchContainer
        ) {
        super(bindingComponent, root, localFieldCount);
        // listContainer is the view passed as emptyLayout, not searchContainer.
        this.listContainer = emptyLayout;
        this.recyclerList = recyclerList;
    }
}
