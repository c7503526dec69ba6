/*
 * Abstract binding base for a list with an empty state; it exposes one recycler view and one
 * no-data layout as public fields.
 */
package com.galvezo.invoice.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.galvezo.invoice.customviews.TextViewRobotoRegular;
import com.weltatra.genericrecycler.view.GenericRecylerView;

public abstract class NoDataListBinding extends ViewDataBinding {

    public final GenericRecylerView mRecyclerView;

    public final LinearLayout mEmptyLayout;


    /**
     * Takes two sets of recycler view, constraint layout and no-data layout, plus a text view;
     * both fields come from the first set.
     */
    protected NoDataListBinding(Object bindingComponent, View view, int id, GenericRecylerView recyclerView, ConstraintLayout contraintLayout, LinearLayout noDataLayout, TextViewRobotoRegular textView, GenericRecylerView recyclerView2, ConstraintLayout contraintLayout2, LinearLayout noDataLayout2) {

        super(bindingComponent, view, id);
        mRecyclerView   = recyclerView;
        mEmptyLayout    = noDataLayout;
    }
}
