/*
 * Abstract binding base for a photo row. It exposes two images plus a title and a subtitle text
 * view as public fields. It holds an InvoicePhotoModel that the concrete subclass stores through
 * setModel and that getModel returns, which is null until set.
 */
package com.galvezo.invoice.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.galvezo.invoice.invoice.model.InvoicePhotoModel;

public abstract class InvoicePhotoBinding extends ViewDataBinding {

    public final ImageView mImageOne, mImageTwo;

    public final TextView mTitleView, mSubtitleView;

    protected InvoicePhotoModel mModel;

    protected InvoicePhotoBinding(Object bindingComponent, View view, int id, ImageView imageOne, ImageView imageTwo, TextView textView, TextView textViewTwo) {

        super(bindingComponent, view, id);
        mImageOne       = imageOne;
        mImageTwo       = imageTwo;
        mTitleView      = textView;
        mSubtitleView   = textViewTwo;
    }


    public InvoicePhotoModel getModel() {
        return mModel;
    }

    public abstract void setModel(InvoicePhotoModel model);
}
