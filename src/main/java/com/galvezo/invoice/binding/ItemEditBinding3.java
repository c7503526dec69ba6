/*
 * Holds typed references to the views of an item edit form, plus three bindable variables: an
 * ItemModel, a click listener and a checked-change listener for compound buttons. The constructor
 * receives the layout's views by position and keeps seventeen as public fields. Several are
 * renamed; for example, the label fields are taken from the quantityText, totalText and descText
 * parameters. All three setters are abstract, and getItem returns the current mItem.
 */
package com.galvezo.invoice.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ItemEditBinding3 extends ViewDataBinding {

    @NonNull
    public final android.widget.FrameLayout contentFrame;
    @NonNull
    public final android.widget.Button saveButton;
    @NonNull
    public final android.widget.EditText nameEdit;
    @NonNull
    public final android.widget.EditText codeEdit;
    @NonNull
    public final android.widget.TextView typeText;
    @NonNull
    public final android.widget.ImageView photoView;
    @NonNull
    public final android.widget.ImageView deleteIcon;
    @NonNull
    public final android.widget.EditText priceEdit;
    @NonNull
    public final android.widget.Switch taxableSwitch;
    /**
     * Filled from quantityText; quantityEdit is the separate editable field.
     */
    @NonNull
    public final android.widget.TextView quantityLabel;
    @NonNull
    public final android.widget.TextView totalLabel;
    @NonNull
    public final android.widget.TextView subtotalLabel;
    @NonNull
    public final android.widget.TextView discountLabel;
    @NonNull
    public final android.widget.TextView descriptionLabel;
    @NonNull
    public final android.widget.EditText quantityEdit;
    /**
     * Filled from the textView31 parameter.
     */
    @NonNull
    public final android.widget.TextView unitLabel;
    @NonNull
    public final android.widget.EditText discountEdit;
    /**
     * Read back by getItem; null until assigned.
     */
    @Bindable
    protected com.galvezo.invoice.main.model.ItemModel mItem;
    @Bindable
    protected com.galvezo.invoice.listener.ViewClickListener mPresenter;
    /**
     * Bindable listener of the type that compound buttons such as taxableSwitch accept; it has no
     * getter here.
     */
    @Bindable
    protected android.widget.CompoundButton.OnCheckedChangeListener mCheckedChangeListener;

    /**
     * Views are matched by position, so the order must follow the layout. closeIcon, appBar,
     * toolbar, the barrier, the guides, clientLayout, scrollView and several labels are received
     * but not stored.
     */
    protected ItemEditBinding3(Object bindingComponent, View root, int localFieldCount
        , android.widget.ImageView closeIcon
        , com.google.android.material.appbar.AppBarLayout appBar
        , androidx.constraintlayout.widget.Barrier barrier
        , android.widget.FrameLayout contentFrame
        , android.widget.Button saveButton
        , android.widget.EditText nameEdit
        , android.widget.EditText codeEdit
        , android.widget.TextView typeText
        , android.widget.ImageView photoView
        , android.widget.ImageView deleteIcon
        , androidx.constraintlayout.widget.Guideline topGuide
        , androidx.constraintlayout.widget.ConstraintLayout clientLayout
        , android.widget.EditText priceEdit
        , androidx.constraintlayout.widget.Guideline bottomGuide
        , android.widget.ScrollView scrollView
        , android.widget.Switch statusSwitch
        , android.widget.TextView quantityText
        , android.widget.TextView priceText
        , android.widget.TextView estimateTitle
        , android.widget.TextView textView10
        , android.widget.TextView textView3
        , android.widget.TextView totalText
        , android.widget.TextView subTotalText
        , android.widget.TextView discountText
        , androidx.appcompat.widget.Toolbar toolbar
        , androidx.constraintlayout.widget.Guideline middleGuide
        , android.widget.TextView descText
        , android.widget.EditText quantityEdit
        , android.widget.TextView textView31
        , android.widget.EditText discountEdit
        ) {
        super(bindingComponent, root, localFieldCount);
        this.contentFrame = contentFrame;
        this.saveButton = saveButton;
        this.nameEdit = nameEdit;
        this.codeEdit = codeEdit;
        this.typeText = typeText;
        this.photoView = photoView;
        this.deleteIcon = deleteIcon;
        this.priceEdit = priceEdit;
        // taxableSwitch is the statusSwitch view.
        this.taxableSwitch = statusSwitch;
        // The label fields take different names from their parameters; for example, subtotalLabel
        // comes from subTotalText and descriptionLabel from descText.
        this.quantityLabel = quantityText;
        this.totalLabel = totalText;
        this.subtotalLabel = subTotalText;
        this.discountLabel = discountText;
        this.descriptionLabel = descText;
        this.quantityEdit = quantityEdit;
        this.unitLabel = textView31;
        this.discountEdit = discountEdit;
    }
    public abstract void setPresenter(@Nullable com.galvezo.invoice.listener.ViewClickListener Presenter);
    /**
     * getItem reads mItem directly, so it reflects this setter only if the subclass assigns that
     * field.
     */
    public abstract void setItem(@Nullable com.galvezo.invoice.main.model.ItemModel Item);
    @Nullable
    public com.galvezo.invoice.main.model.ItemModel getItem() {
        return mItem;
    }
    /**
     * Abstract; this class only declares mCheckedChangeListener and offers no getter for it.
     */
    public abstract void setCheckedChangeListener(@Nullable android.widget.CompoundButton.OnCheckedChangeListener CheckedChangeListener);
}
