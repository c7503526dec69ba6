/*
 * Abstract binding for a payment-instructions form that exposes a save button, three EditTexts, a
 * logo and a title. It holds both a PaymentInstructionModel and a ViewClickListener presenter.
 * Both setters are abstract, so a subclass decides how the model fills the text fields and how
 * clicks reach the presenter. getModel returns the last stored model, or null before one is
 * stored.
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
import com.galvezo.invoice.invoice.model.PaymentInstructionModel;
import com.galvezo.invoice.listener.ViewClickListener;

abstract public class PaymentInstructionBinding extends ViewDataBinding {

    public final Button saveButton;

    public final EditText paypalEmail;
    public final EditText checkPayableTo;
    public final EditText bankTransfer;

    public final ImageView logo;

    public final TextView title;
    protected PaymentInstructionModel model;
    protected ViewClickListener presenter;

    protected PaymentInstructionBinding(
            Object bindingComponent,
            View root,
            int localFieldCount,
            AppBarLayout appbarLayout,
            Button saveButton,
            EditText paypalEmail,
            EditText checkPayableTo,
            EditText dueOnReceipt0,
            ImageView logo,
            Guideline leftGuideline,
            Guideline rightGuideline,
            ScrollView scrollView2,
            TextView textView10,
            TextView textView8, TextView textView9,
            Toolbar toolbar,
            Guideline topGuideline,
            TextView title) {
        // Only six of the views are kept; the app bar, guidelines, scroll view, labels and toolbar
        // are dropped.
        super(bindingComponent, root, localFieldCount);

        this.saveButton = saveButton;
        this.paypalEmail = paypalEmail;
        this.checkPayableTo = checkPayableTo;
        // bankTransfer is the view passed in as dueOnReceipt0.
        this.bankTransfer = dueOnReceipt0;
        this.logo = logo;
        this.title = title;
    }

    abstract public void setPresenter(ViewClickListener Presenter);

    public PaymentInstructionModel getModel() {
        return model;
    }

    abstract public void setModel(PaymentInstructionModel Model);
}
