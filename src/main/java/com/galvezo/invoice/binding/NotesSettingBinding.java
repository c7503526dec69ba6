/*
 * Abstract binding base for a toolbar screen that exposes a back button, a title text, a
 * FrameLayout and five LinearLayout containers, plus two bindable variables: a DefaultNotesModel
 * and a click handler. Concrete subclasses implement setNotesModel and setClickListener; getModel
 * returns whatever model is stored in the field. The constructor is passed ten views and keeps
 * eight, leaving out the app bar and the toolbar.
 */
package com.galvezo.invoice.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.galvezo.invoice.setting.model.DefaultNotesModel;

public abstract class NotesSettingBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout fallbackContainer;
    @NonNull
    public final ImageView backButton;
    @NonNull
    public final LinearLayout leadingContainer;
    @NonNull
    public final LinearLayout titleContainer;
    @NonNull
    public final LinearLayout quantityContainer;
    @NonNull
    public final LinearLayout unitContainer;
    @NonNull
    public final LinearLayout actionsContainer;
    @NonNull
    public final TextView title;
    /**
     * Read by getModel; its abstract setter is named setNotesModel, not setModel.
     */
    @Bindable
    protected DefaultNotesModel mModel;
    @Bindable
    protected com.galvezo.invoice.listener.ViewClickListener mHandler;
    protected NotesSettingBinding(@Nullable Object _bindingComponent, @NonNull View _root, int _localFieldCount
        , AppBarLayout appBar, FrameLayout fallbackContainer, ImageView backButton, LinearLayout leadingContainer
        , LinearLayout titleContainer, LinearLayout quantityContainer, LinearLayout unitContainer, LinearLayout actionsContainer
        , Toolbar toolbar, TextView title
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fallbackContainer = fallbackContainer;
        this.backButton = backButton;
        this.leadingContainer = leadingContainer;
        this.titleContainer = titleContainer;
        this.quantityContainer = quantityContainer;
        this.unitContainer = unitContainer;
        this.actionsContainer = actionsContainer;
        this.title = title;
    }
    public abstract void setNotesModel(@Nullable DefaultNotesModel Model);
    @Nullable
    public DefaultNotesModel getModel() {
        return mModel;
    }
    /**
     * Implemented by the concrete binding, which holds the handler in mHandler or elsewhere as it
     * chooses.
     */
    public abstract void setClickListener(@Nullable com.galvezo.invoice.listener.ViewClickListener Handler);
}
