/*
 * Abstract data-binding base for the invoice form. The constructor receives every view of the
 * layout from a subclass in a fixed order and keeps a selection of them in public final fields for
 * screen code to reach directly. The presenter and the InvoiceModel sit in protected fields that
 * only the abstract setters populate, and getInvoice reads the model back. Views that get no field
 * are still in the hierarchy under the root view and can be found only through it.
 */
package com.galvezo.invoice.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.galvezo.invoice.invoice.model.InvoiceModel;

public abstract class InvoiceFormBinding extends ViewDataBinding {
    /**
     * Header texts and containers kept for direct access. The constructor's tittle and
     * headerLayout LinearLayouts are separate views with no field, so header holds only the view
     * passed in the header position.
     */
    public final android.widget.TextView title;
    public final android.widget.TextView subtitle;
    public final android.widget.LinearLayout header;
    public final androidx.cardview.widget.CardView headerCard;
    public final androidx.constraintlayout.widget.ConstraintLayout content;
    /**
     * Cards around the items, tax, discount and summary sections. The constructor's cardView1 to
     * cardView3 are further cards that get no field.
     */
    public final androidx.cardview.widget.CardView itemsCard;
    public final androidx.cardview.widget.CardView taxCard;
    public final androidx.cardview.widget.CardView discountCard;
    public final androidx.cardview.widget.CardView summaryCard;
    /**
     * Switches for email sending and reminders. The tax and discount fields further down are
     * switches too. All four are exposed as plain Switch views, and this class sets no
     * checked-change listener on them.
     */
    public final android.widget.Switch sendEmail;
    public final android.widget.Switch reminder;
    public final android.widget.TextView number;
    /**
     * Image views for the logo, signature, attachment and the edit and delete actions. Of the
     * numbered image parameters, only imageView16, imageView17 and imageView24 to imageView27 are
     * kept.
     */
    public final android.widget.ImageView logo;
    public final android.widget.ImageView signature;
    public final android.widget.ImageView attachment;
    public final android.widget.ImageView edit;
    public final android.widget.ImageView delete;
    public final android.widget.ImageView imageView16;
    public final android.widget.ImageView imageView17;
    public final android.widget.Switch tax;
    /**
     * First of two GenericRecylerView lists in the layout; paymentList is the other.
     */
    public final com.weltatra.genericrecycler.view.GenericRecylerView itemList;
    public final android.widget.ImageView imageView24;
    public final android.widget.ImageView imageView25;
    public final android.widget.ImageView imageView26;
    public final android.widget.ImageView imageView27;
    public final android.widget.Switch discount;
    public final android.widget.TextView terms;
    public final com.weltatra.genericrecycler.view.GenericRecylerView paymentList;
    /**
     * Date and billing-contact text views. This class sets no text on them, so their content comes
     * from subclass or screen code.
     */
    public final android.widget.TextView dueDate;
    public final android.widget.TextView issueDate;
    public final android.widget.TextView billName;
    public final android.widget.TextView billEmail;
    public final android.widget.TextView billPhone;
    public final android.widget.TextView billAddress;
    /**
     * Totals block, all plain TextViews, so any formatting or currency text must be applied by
     * whoever sets their text. dicountAmount is a public field name as spelled, and renaming it
     * changes every caller.
     */
    public final android.widget.TextView subTotal;
    public final android.widget.TextView dicountAmount;
    public final android.widget.TextView taxAmount;
    public final android.widget.TextView totalAmount;
    public final android.widget.TextView amountDue;
    public final android.widget.TextView orderStatus;
    public final android.widget.TextView note;
    public final android.widget.TextView footer;
    public final android.widget.TextView currency;
    /**
     * Numbered text views kept from the layout. The constructor also receives textView20,
     * textView22, textView33 to textView36, textView40 to textView44 and textView48, which get no
     * field.
     */
    public final android.widget.TextView textView31;
    public final android.widget.TextView textView32;
    public final android.widget.TextView textView37;
    public final android.widget.TextView textView38;
    public final android.widget.TextView textView39;
    public final android.widget.TextView textView4;
    public final android.widget.TextView textView45;
    public final android.widget.TextView textView46;
    public final android.widget.TextView textView47;
    /**
     * Bound presenter and invoice, assigned only by subclass implementations of the abstract
     * setters below.
     */
    protected com.galvezo.invoice.listener.ViewClickListener mPresenter;
    protected InvoiceModel mInvoice;

    /**
     * Returns the current invoice model, or null until a subclass has assigned mInvoice.
     */
    public InvoiceModel getInvoice() {
        return mInvoice;
    }

    /**
     * Parameters arrive in the subclass's binding order and are matched by position only. Any
     * change here must be mirrored exactly in the subclass's super call. Swapping two parameters
     * of the same type still compiles but stores the wrong view in a field.
     */
    protected InvoiceFormBinding(
            Object _bindingComponent,
            View _root,
            int _localFieldCount,
            android.widget.TextView title,
            android.widget.LinearLayout tittle,
            android.widget.TextView subtitle,
            android.widget.LinearLayout headerLayout,
            android.widget.LinearLayout header,
            androidx.cardview.widget.CardView headerCard,
            androidx.constraintlayout.widget.ConstraintLayout content,
            androidx.cardview.widget.CardView itemsCard,
            androidx.cardview.widget.CardView taxCard,
            androidx.cardview.widget.CardView discountCard,
            androidx.cardview.widget.CardView summaryCard,
            androidx.cardview.widget.CardView cardView1,
            androidx.cardview.widget.CardView cardView2,
            androidx.cardview.widget.CardView cardView3,
            android.widget.Switch sendEmail,
            android.widget.Switch reminder,
            android.widget.TextView number,
            android.widget.ImageView logo,
            android.widget.ImageView signature,
            android.widget.ImageView attachment,
            android.widget.ImageView imageView12,
            android.widget.ImageView imageView13,
            android.widget.ImageView edit,
            android.widget.ImageView imageView15,
            android.widget.ImageView delete,
            android.widget.ImageView imageView16,
            android.widget.ImageView imageView17,
            android.widget.ImageView imageView18,
            android.widget.ImageView imageView21,
            android.widget.ImageView imageView19,
            android.widget.ImageView imageView20,
            android.widget.ImageView imageView22,
            android.widget.Switch tax,
            com.weltatra.genericrecycler.view.GenericRecylerView itemList,
            android.widget.ImageView imageView23,
            android.widget.ImageView imageView24,
            android.widget.ImageView imageView25,
            android.widget.ImageView imageView26,
            android.widget.ImageView imageView27,
            androidx.constraintlayout.widget.Guideline guideline12,
            android.widget.RelativeLayout bottomMenu,
            android.widget.Switch discount,
            android.widget.TextView terms,
            com.weltatra.genericrecycler.view.GenericRecylerView paymentList,
            androidx.constraintlayout.widget.Guideline guideline12res,
            android.widget.TextView dueDate,
            android.widget.TextView number2,
            android.widget.TextView issueDate,
            android.widget.TextView billName,
            android.widget.TextView billEmail,
            android.widget.TextView billPhone,
            android.widget.TextView billAddress,
            android.widget.TextView subTotal,
            android.widget.TextView dicountAmount,
            android.widget.TextView taxAmount,
            android.widget.TextView totalAmount,
            android.widget.TextView textView20,
            android.widget.TextView amountDue,
            android.widget.TextView orderStatus,
            android.widget.TextView textView22,
            android.widget.TextView note,
            android.widget.TextView footer,
            android.widget.TextView currency,
            android.widget.TextView textView31,
            android.widget.TextView textView32,
            android.widget.TextView textView33,
            android.widget.TextView textView34,
            android.widget.TextView textView35,
            android.widget.TextView textView36,
            android.widget.TextView textView37,
            android.widget.TextView textView38,
            android.widget.TextView textView39,
            android.widget.TextView textView4,
            android.widget.TextView textView40,
            android.widget.TextView textView41,
            android.widget.TextView textView42,
            android.widget.TextView textView43,
            android.widget.TextView textView44,
            android.widget.TextView textView45,
            android.widget.TextView textView46,
            android.widget.TextView textView47,
            android.widget.TextView textView48,
            android.view.View view24,
            android.view.View view25,
            android.view.View view3,
            android.view.View view32,
            android.view.View view33,
            android.view.View view34,
            android.view.View view37,
            android.view.View view38,
            android.view.View view7
    ) {
        // _localFieldCount tells ViewDataBinding how many observable model slots to track for this
        // binding.
        super(_bindingComponent, _root, _localFieldCount);

        // Each kept view is copied into its final field here, and every final field must be
        // assigned exactly once in this constructor.
        this.title = title;
        this.subtitle = subtitle;
        this.header = header;
        this.headerCard = headerCard;
        this.content = content;
        this.itemsCard = itemsCard;
        this.taxCard = taxCard;
        this.discountCard = discountCard;
        this.summaryCard = summaryCard;
        this.sendEmail = sendEmail;
        this.reminder = reminder;
        this.number = number;
        this.logo = logo;
        this.signature = signature;
        this.attachment = attachment;
        this.edit = edit;
        this.delete = delete;
        this.imageView16 = imageView16;
        this.imageView17 = imageView17;
        this.tax = tax;
        this.itemList = itemList;
        this.imageView24 = imageView24;
        this.imageView25 = imageView25;
        this.imageView26 = imageView26;
        this.imageView27 = imageView27;
        this.discount = discount;
        this.terms = terms;
        this.paymentList = paymentList;
        this.dueDate = dueDate;
        this.issueDate = issueDate;
        this.billName = billName;
        this.billEmail = billEmail;
        this.billPhone = billPhone;
        this.billAddress = billAddress;
        this.subTotal = subTotal;
        this.dicountAmount = dicountAmount;
        this.taxAmount = taxAmount;
        this.totalAmount = totalAmount;
        this.amountDue = amountDue;
        this.orderStatus = orderStatus;
        this.note = note;
        this.footer = footer;
        this.currency = currency;
        this.textView31 = textView31;
        this.textView32 = textView32;
        this.textView37 = textView37;
        this.textView38 = textView38;
        this.textView39 = textView39;
        this.textView4 = textView4;
        this.textView45 = textView45;
        this.textView46 = textView46;
        this.textView47 = textView47;
    }
    /**
     * Implemented by a subclass, which is the only place mPresenter and mInvoice receive their
     * values.
     */
    public abstract void setPresenter(com.galvezo.invoice.listener.ViewClickListener Presenter);
    public abstract void setInvoice(InvoiceModel Invoice);


}
