package com.galvezo.invoice.binding;

import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.galvezo.invoice.listener.ViewClickListener;
import com.galvezo.invoice.main.model.ItemModel;

/**
 * Base for the item detail screen binding. Subclasses supply the three setters and the dirty-flag
 * bookkeeping. The view fields are final, so each reference stays fixed for the life of the
 * binding.
 */
public abstract class ItemDetailBinding extends ViewDataBinding {
    public final FrameLayout itemFrame;
    public final Button saveButton;
    public final EditText txtname;
    public final ConstraintLayout upperConstraint;
    public final TextView txtTitle;
    public final EditText txtnote;
    public final ImageView image2;
    public final ImageView imageEdit;
    public final LinearLayout leftAmount;
    public final LinearLayout rightAmout;
    public final ConstraintLayout toggleConstraint;
    public final ConstraintLayout downConstraint;
    public final ConstraintLayout lowerConstraints;
    public final Switch sendMails;
    public final TextView tvamount;
    public final TextView txtdate;
    public final TextView txtprice;
    protected ViewClickListener mPresenter;
    public final EditText txtquantitydetail;
    public final EditText txtstatus;
    public final EditText txttax;
    /**
     * mPresenter, mProductModel and mOnCheckChanged stay null until a subclass setter stores a
     * value.
     */
    protected ItemModel mProductModel;
    protected CompoundButton.OnCheckedChangeListener mOnCheckChanged;

    /**
     * ViewDataBinding takes i as the number of observable objects the subclass will register
     * through updateRegistration. The view arguments are matched by position, so the subclass must
     * pass them in exactly this order.
     */
    protected ItemDetailBinding(Object obj, View view, int i, ImageView imageView, AppBarLayout appBarLayout, FrameLayout frameLayout, TextView textView, Button button, EditText editText, ConstraintLayout constraintLayout, CardView cardView, TextView textView2, EditText editText2, ImageView imageView2, ImageView imageView3, Guideline guideline, ConstraintLayout constraintLayout2, LinearLayout linearLayout, LinearLayout linearLayout2, ConstraintLayout constraintLayout3, ConstraintLayout constraintLayout4, ConstraintLayout constraintLayout5, ConstraintLayout constraintLayout6, Guideline guideline2, Switch switchView, CardView cardView2, TextView textView3, TextView textView4, TextView textView5, TextView textView6, TextView textView7, TextView textView8, Toolbar toolbar, ConstraintLayout constraintLayout7, Guideline guideline3, CardView cardView4, TextView textView9, EditText editText3, EditText editText4, EditText editText5) {
        super(obj, view, i);
        this.itemFrame = frameLayout;
        this.saveButton = button;
        this.txtname = editText;
        this.upperConstraint = constraintLayout;
        this.txtTitle = textView2;
        this.txtnote = editText2;
        this.image2 = imageView2;
        this.imageEdit = imageView3;
        this.leftAmount = linearLayout;
        this.rightAmout = linearLayout2;
        this.toggleConstraint = constraintLayout4;
        this.downConstraint = constraintLayout5;
        this.lowerConstraints = constraintLayout6;
        this.sendMails = switchView;
        this.tvamount = textView7;
        this.txtdate = textView8;
        this.txtprice = textView9;
        this.txtquantitydetail = editText3;
        this.txtstatus = editText4;
        this.txttax = editText5;
    }

    public abstract void setOnCheckChanged(CompoundButton.OnCheckedChangeListener onCheckedChangeListener);

    public abstract void setPresenter(ViewClickListener viewClickListener);

    public abstract void setProductModel(ItemModel itemModel);

    /**
     * Returns whatever was last stored in mProductModel, or null if no model has been stored yet.
     */
    public ItemModel getProductModel() {
        return this.mProductModel;
    }
}
