/*
 * Abstract data-binding base for an estimate form. It exposes a button, two text inputs, title and
 * total text views and an image as public fields. It holds an EstimateModel and a
 * ViewClickListener, which concrete subclasses fill through setEstimate and setClickListener.
 * getEstimate returns whatever the subclass last stored, or null before any estimate is set.
 */
package com.galvezo.invoice.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.galvezo.invoice.estimate.model.EstimateModel;
import com.galvezo.invoice.listener.ViewClickListener;

public abstract class EstimateBinding extends ViewDataBinding {

    public final Button mButton;

    public final EditText mInputOne, mInputTwo;

    public final TextView mTitleView, mTotalView;

    public final ImageView mImageView;


    protected EstimateModel mEstimate;

    protected ViewClickListener mPresenter;


    protected EstimateBinding(Object bindingComponent, View view, int id, AppBarLayout appBarLayout, Button button, EditText inputOne, EditText inputTwo, TextView titleView, ImageView imageIcon, ImageView imageView, Guideline guideline, Guideline guideline2, ScrollView scrollView, TextView amountText, TextView total, TextView textView, Toolbar toolbar, Guideline guideline3) {
        super(bindingComponent, view, id);
        mButton     = button;
        mInputOne   = inputOne;
        mInputTwo   = inputTwo;
        mTitleView  = titleView;
        // mImageView takes the imageView argument, not imageIcon. mTotalView takes total, not
        // amountText, so the two near-identical parameters must be passed in this order.
        mImageView  = imageView;
        mTotalView  = total;

    }


    public EstimateModel getEstimate() {
        return mEstimate;
    }

    public abstract void setClickListener(ViewClickListener handler);
    public abstract void setEstimate(EstimateModel estimate);
}
