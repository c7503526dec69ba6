/*
 * Abstract binding that exposes seven Roboto text views as label1 through label7.
 */
package com.galvezo.invoice.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.galvezo.invoice.customviews.TextViewRobotoRegular;

public abstract class LabelGroupBinding extends ViewDataBinding {

    public final TextViewRobotoRegular label1;

    public final TextViewRobotoRegular label2;

    public final TextViewRobotoRegular label3;

    public final TextViewRobotoRegular label4;

    public final TextViewRobotoRegular label5;

    public final TextViewRobotoRegular label6;

    public final TextViewRobotoRegular label7;

    /**
     * Labels are assigned by argument position, not by name: label1 is textViewHeader1, label2 is
     * textViewHeader10, label3 is textViewHeader11, label4 and label5 are headers 2 and 3, and
     * label6 and label7 are the two price views.
     */
    protected LabelGroupBinding(Object obj, View view, int i, TextViewRobotoRegular textViewHeader1, TextViewRobotoRegular textViewHeader10, TextViewRobotoRegular textViewHeader11, TextViewRobotoRegular textViewHeader2, TextViewRobotoRegular textViewHeader3, TextViewRobotoRegular textViewPrice1, TextViewRobotoRegular textViewPrice2) {
        super(obj, view, i);
        this.label1 = textViewHeader1;
        this.label2 = textViewHeader10;
        this.label3 = textViewHeader11;
        this.label4 = textViewHeader2;
        this.label5 = textViewHeader3;
        this.label6 = textViewPrice1;
        this.label7 = textViewPrice2;
    }
}
