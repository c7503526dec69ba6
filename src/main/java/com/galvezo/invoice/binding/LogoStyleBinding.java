/*
 * Holds the four views of a logo style row: a preview image, a selection icon, a layout and a
 * label. It also declares one bindable LogoStyleModel, which an abstract setter supplies in a
 * subclass.
 */
package com.galvezo.invoice.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class LogoStyleBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.ImageView logoPreview;
    @NonNull
    public final android.widget.ImageView selectIcon;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout styleLayout;
    @NonNull
    public final android.widget.TextView styleText;
    /**
     * This class has no getter for it; only the abstract setLogoStyle declares how it is supplied.
     */
    @Bindable
    protected com.galvezo.invoice.setting.model.LogoStyleModel mLogoStyle;

    protected LogoStyleBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.ImageView logoPreview
        , android.widget.ImageView selectIcon
        , androidx.constraintlayout.widget.ConstraintLayout styleLayout
        , android.widget.TextView styleText
        ) {
        // All four views are kept, in the same order as the parameters.
        super(bindingComponent, root, localFieldCount);
        this.logoPreview = logoPreview;
        this.selectIcon = selectIcon;
        this.styleLayout = styleLayout;
        this.styleText = styleText;
    }
    public abstract void setLogoStyle(@Nullable com.galvezo.invoice.setting.model.LogoStyleModel LogoStyle);
}
