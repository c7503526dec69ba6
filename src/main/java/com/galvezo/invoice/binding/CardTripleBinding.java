/*
 * Abstract data-binding base that keeps three CardView references from a layout and declares a
 * bindable click handler. A concrete subclass implements setClickHandler and does the binding
 * work. The constructor is passed eight views but stores only the three cards.
 */
package com.galvezo.invoice.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class CardTripleBinding extends ViewDataBinding {
    @NonNull
    public final CardView leftCard;
    @NonNull
    public final CardView leftCard2;
    @NonNull
    public final CardView leftCard3;
    @Bindable
    protected com.galvezo.invoice.listener.ViewClickListener mHandler;
    protected CardTripleBinding(@Nullable Object _bindingComponent, @NonNull View _root, int _localFieldCount
        , CardView leftCard, CardView leftCard2, CardView leftCard3, ImageView imageView16
        , TextView textView12, TextView tvRemembersetting, TextView tvText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.leftCard = leftCard;
        this.leftCard2 = leftCard2;
        this.leftCard3 = leftCard3;
    }
    /**
     * Implemented by the concrete binding class, which decides how the handler reaches the cards.
     */
    public abstract void setClickHandler(@Nullable com.galvezo.invoice.listener.ViewClickListener Handler);
}
