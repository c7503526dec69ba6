/*
 * Abstract data-binding base for a notification card. The constructor keeps the icon, title, a
 * second image and the message view in public final fields, and drops the app bar, card and
 * toolbar it also receives. The presenter and NotificationModel fields are left for subclass
 * implementations of the two abstract setters to fill.
 */
package com.galvezo.invoice.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.galvezo.invoice.notifications.model.NotificationModel;

public abstract class NotificationBinding extends ViewDataBinding {
    public final android.widget.ImageView icon;
    public final android.widget.TextView title;
    public final android.widget.ImageView imageView77;
    public final android.widget.TextView message;
    protected com.galvezo.invoice.listener.ViewClickListener mPresenter;
    protected NotificationModel mNotification;

    /**
     * Views are matched by position, so the subclass must pass them in this exact order.
     */
    protected NotificationBinding(
            Object _bindingComponent,
            View _root,
            int _localFieldCount,
            com.google.android.material.appbar.AppBarLayout appbarLayout,
            androidx.cardview.widget.CardView card,
            android.widget.ImageView icon,
            android.widget.TextView title,
            android.widget.ImageView imageView77,
            android.widget.TextView message,
            androidx.appcompat.widget.Toolbar toolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);

        this.icon = icon;
        this.title = title;
        this.imageView77 = imageView77;
        this.message = message;
    }
    /**
     * Implemented by a subclass, the only place mPresenter and mNotification receive values.
     */
    public abstract void setPresenter(com.galvezo.invoice.listener.ViewClickListener Presenter);
    public abstract void setNotification(NotificationModel Notification);


}
