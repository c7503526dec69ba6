/*
 * Abstract binding for an estimate detail view that exposes five labels and holds an EstimateModel
 * for a subclass to bind. setModel is abstract, while getModel returns whatever the subclass last
 * stored, or null before then.
 */
package com.galvezo.invoice.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.galvezo.invoice.estimate.model.EstimateModel;

abstract public class EstimateDetailBinding3 extends ViewDataBinding {

    public final TextView label1;
    public final TextView label2;
    public final TextView label3;
    public final TextView label4;
    public final TextView label5;
    protected EstimateModel model;

    protected EstimateDetailBinding3(
            Object bindingComponent,
            View root,
            int localFieldCount,
            ImageView imageView63,
            TextView label1,
            TextView label2,
            TextView label3,
            TextView label4, TextView label5,
            View view4) {
        // The imageView63 and view4 arguments are accepted but not stored.
        super(bindingComponent, root, localFieldCount);

        this.label1 = label1;
        this.label2 = label2;
        this.label3 = label3;
        this.label4 = label4;
        this.label5 = label5;
    }

    public EstimateModel getModel() {
        return model;
    }

    abstract public void setModel(EstimateModel Model);
}
