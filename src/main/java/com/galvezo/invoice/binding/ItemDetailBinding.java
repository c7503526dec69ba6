/*
 * Abstract base for an item-detail layout binding, holding view references and the state that
 * subclasses bind. The constructor receives the layout's views by position and assigns some of
 * them to public final fields, which never change afterwards. clickHandler, item and
 * checkedChangeListener are protected and written only through the abstract setters that a
 * concrete subclass implements. getItem reads item back.
 */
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

public abstract class ItemDetailBinding extends ViewDataBinding {
    public final FrameLayout itemFrame;
    public final Button saveButton;
    public final EditText nameEdit;
    public final ConstraintLayout headerLayout;
    public final TextView titleText;
    public final EditText noteEdit;
    public final ImageView photoView;
    public final ImageView thumbView;
    public final LinearLayout discountLayout;
    public final LinearLayout rightPanel;
    public final ConstraintLayout bodyLayout;
    public final ConstraintLayout footerLayout;
    public final ConstraintLayout summaryLayout;
    public final Switch sendEmailSwitch;
    public final TextView totalText;
    public final TextView dateText;
    public final TextView statusText;
    protected ViewClickListener clickHandler;
    public final EditText quantityEdit;
    public final EditText priceEdit;
    public final EditText taxEdit;
    /**
     * clickHandler, item and checkedChangeListener stay null until a subclass setter stores a
     * value.
     */
    protected ItemModel item;
    protected CompoundButton.OnCheckedChangeListener checkedChangeListener;

    /**
     * Passes obj, view and i straight to ViewDataBinding as the binding component, the root view
     * and the count of observed fields. The remaining parameters map to fields purely by position
     * among their type. For example, the third EditText, editText3, becomes quantityEdit, and the
     * sixth TextView, textView7, becomes totalText. Reordering parameters therefore silently
     * reassigns views.
     */
    protected ItemDetailBinding(Object obj, View view, int i, ImageView imageView, AppBarLayout appBarLayout, FrameLayout frameLayout, TextView textView, Button button, EditText editText, ConstraintLayout constraintLayout, CardView cardView, TextView textView2, EditText editText2, ImageView imageView2, ImageView imageView3, Guideline guideline, ConstraintLayout constraintLayout2, LinearLayout linearLayout, LinearLayout linearLayout2, ConstraintLayout constraintLayout3, ConstraintLayout constraintLayout4, ConstraintLayout constraintLayout5, ConstraintLayout constraintLayout6, Guideline guideline2, Switch switchView, CardView cardView2, TextView textView3, TextView textView4, TextView textView5, TextView textView6, TextView textView7, TextView textView8, Toolbar toolbar, ConstraintLayout constraintLayout7, Guideline guideline3, CardView cardView4, TextView textView9, EditText editText3, EditText editText4, EditText editText5) {
        super(obj, view, i);
        this.itemFrame = frameLayout;
        this.saveButton = button;
        this.nameEdit = editText;
        this.headerLayout = constraintLayout;
        this.titleText = textView2;
        this.noteEdit = editText2;
        this.photoView = imageView2;
        this.thumbView = imageView3;
        this.discountLayout = linearLayout;
        this.rightPanel = linearLayout2;
        this.bodyLayout = constraintLayout4;
        this.footerLayout = constraintLayout5;
        this.summaryLayout = constraintLayout6;
        this.sendEmailSwitch = switchView;
        this.totalText = textView7;
        this.dateText = textView8;
        this.statusText = textView9;
        this.quantityEdit = editText3;
        this.priceEdit = editText4;
        this.taxEdit = editText5;
    }

    /**
     * The three setters are the only writers of the protected state shown here, so getItem returns
     * only what a subclass's setItem stored.
     */
    public abstract void setCheckedListener(CompoundButton.OnCheckedChangeListener onCheckedChangeListener);

    public abstract void setListener(ViewClickListener viewClickListener);

    public abstract void setItem(ItemModel itemModel);

    /**
     * Returns whatever was last stored in item, or null if no model has been stored yet.
     */
    public ItemModel getItem() {
        return this.item;
    }
}
