/*
 * Declares the abstract binding base for a subscription row. It exposes the plan and price text
 * views as public final fields and holds a SubscriptionModel, for which no setter is declared
 * here.
 */
package com.galvezo.invoice.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.galvezo.invoice.customviews.TextViewRobotoRegular;
import com.galvezo.invoice.setting.model.SubscriptionModel;

public abstract class SubscriptionBinding extends ViewDataBinding {

        public final TextViewRobotoRegular textPlan;

        public final TextView textPrice;

        protected SubscriptionModel subscription;

        protected SubscriptionBinding(Object _bindingComponent, View _root, int _localFieldCount
                , TextViewRobotoRegular plan, TextView price) {
                super(_bindingComponent, _root, _localFieldCount);
                this.textPlan = plan;
                this.textPrice = price;
        }

}
