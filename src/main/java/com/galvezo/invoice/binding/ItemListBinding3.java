package com.galvezo.invoice.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.galvezo.invoice.customviews.TextViewRobotoRegular;
import com.weltatra.genericrecycler.view.GenericRecylerView;

public abstract class ItemListBinding3 extends ViewDataBinding {

    public final GenericRecylerView itemList;

    public final LinearLayout contentLayout;

    /**
     * Stores customList as itemList and listActionLayout as contentLayout, taking them by argument
     * position. The remaining five views passed in are not stored.
     */
    protected ItemListBinding3(Object obj, View view, int i, GenericRecylerView customList, ConstraintLayout itemListLayout, LinearLayout listActionLayout, TextViewRobotoRegular placeholderText, GenericRecylerView subList, ConstraintLayout subListLayout, LinearLayout subListScrollLayout) {
        super(obj, view, i);
        this.itemList = customList;
        this.contentLayout = listActionLayout;
    }
}
