/*
 * Abstract binding base for a layout with an image, a GenericRecylerView list and several text
 * views, plus a bindable click handler that a concrete subclass receives through setClickHandler.
 * Of the eighteen views passed to the constructor it keeps six as public fields. The others,
 * including the app bar, the CardView and most text views, are not stored.
 */
package com.galvezo.invoice.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.weltatra.genericrecycler.view.GenericRecylerView;

public abstract class InvoiceItemBinding4 extends ViewDataBinding {
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final TextView currencyValue;
    @NonNull
    public final ImageView invoiceImage;
    @NonNull
    public final GenericRecylerView invoiceDetailList;
    @NonNull
    public final TextView total;
    @NonNull
    public final TextView startDateText;
    @Bindable
    protected com.galvezo.invoice.listener.ViewClickListener mHandler;
    protected InvoiceItemBinding4(@Nullable Object _bindingComponent, @NonNull View _root, int _localFieldCount
        , TextView invoiceListDate, AppBarLayout appBar, TextView currencyValue, CardView container
        , ImageView invoiceImage, LinearLayout contentContainer, GenericRecylerView invoiceDetailList, TextView createDateValue
        , TextView reminderDateValue, TextView pdfTitleValue, TextView invoiceListValue, TextView amountText
        , TextView total, TextView startDateText, TextView startDateValue, TextView textView
        , View stats, View tests) {
        super(_bindingComponent, _root, _localFieldCount);
        // The invoiceListDate parameter is stored under the name subtitleView, so code reading
        // subtitleView gets the view the caller passed first.
        this.subtitleView = invoiceListDate;
        this.currencyValue = currencyValue;
        this.invoiceImage = invoiceImage;
        this.invoiceDetailList = invoiceDetailList;
        this.total = total;
        this.startDateText = startDateText;
    }
    /**
     * Implemented by the concrete binding, which stores the handler and schedules a rebind.
     */
    public abstract void setClickHandler(@Nullable com.galvezo.invoice.listener.ViewClickListener Handler);
}
