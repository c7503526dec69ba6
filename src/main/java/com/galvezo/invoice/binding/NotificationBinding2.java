/*
 * Fills a notification screen from a NotificationModel and routes clicks on imageView77 to a
 * ViewClickListener presenter. Setters store their value, set a dirty bit and request a rebind.
 * executeBindings then reads the title, description and image URL from the model and sends the URL
 * to ViewBindings.loadCompanyImage for the icon view. setNotification registers the model at
 * observer slot 0, so model change notifications come back through onFieldChange and re-mark the
 * notification dirty.
 */
package com.galvezo.invoice.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.galvezo.invoice.listener.ViewBindings;
import com.galvezo.invoice.listener.ViewClickListener;
import com.galvezo.invoice.notifications.model.NotificationModel;

/**
 * Binds a NotificationModel to the title, detail and image views, and the presenter to imageView77
 * clicks. Dirty bits: 0x1 is the notification, 0x2 is the presenter, and 0x4 means everything.
 */
public class NotificationBinding2 extends NotificationBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Root layout at bindings index 0.
     */
    private final androidx.constraintlayout.widget.ConstraintLayout scrollView2;
    /**
     * One click adapter per binding, created on the first pass that has a presenter and re-pointed
     * afterwards.
     */
    private NotificationClickListener oldNotificationPresenterNewsControllerAndroidViewViewOnClickListener;
    private long mDirtyFlags = -1;

    // Views with ids, mapped to their index in the bindings array
    static {
        // Slots 5 to 7 are looked up by id. Slots 1 to 4 are the bound views located through
        // binding tags, and slot 0 is the root.
        sViewsWithIds.put(com.galvezo.invoice.R.id.appBarLayout, 5);
        sViewsWithIds.put(com.galvezo.invoice.R.id.toolbar, 6);
        sViewsWithIds.put(com.galvezo.invoice.R.id.card_2, 7);
    }

    public NotificationBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 8 slots, indexes 0 through 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private NotificationBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 observable field: the notification registered at slot 0.
        super(bindingComponent, root, 1
                , (com.google.android.material.appbar.AppBarLayout) bindings[5]
                , (androidx.cardview.widget.CardView) bindings[7]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.TextView) bindings[4]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.TextView) bindings[3]
                , (androidx.appcompat.widget.Toolbar) bindings[6]
        );
        this.imageView77.setTag(null);
        this.scrollView2 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.scrollView2.setTag(null);
        this.message.setTag(null);
        this.icon.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // Sets 0x4 so the first pass fills the views and the click listener.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            {
                return mDirtyFlags != 0;
            }
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 4;
        }
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 8 routes to the presenter and id 32 to the notification; any other id returns false.
        if (8 == variableId) {
            setPresenter((ViewClickListener) variable);
        }
        else if (32 == variableId) {
            setNotification((NotificationModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onFieldChangeNotification((NotificationModel) object, fieldId);
        }
        return false;
    }

    private boolean onFieldChangeNotification(NotificationModel Notification, int fieldId) {
        switch (fieldId) {
            // A change reported under field id 0 refreshes all three model-backed views; other
            // field ids are ignored.
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void setPresenter(ViewClickListener Presenter) {
        this.mPresenter = Presenter;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public void setNotification(NotificationModel Notification) {
        // Moves the observer from the old model to the new one before storing it.
        updateRegistration(0, Notification);
        this.mNotification = Notification;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Read and clear under the lock, so updates that arrive mid-pass trigger another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        NotificationModel Notification = mNotification;
        ViewClickListener Presenter = mPresenter;
        java.lang.String NotificationDiscription = null;
        java.lang.String NotificationImageUrl = null;
        java.lang.String NotificationTitle = null;
        NotificationClickListener presenterNewsControllerAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x5L) != 0) {


            // A null notification leaves all three strings null, so the text views are cleared and
            // loadCompanyImage receives null.
            if (Notification != null) {
                // read mNotification.discription
                NotificationDiscription = Notification.getDiscription();
                // read mNotification.imageUrl
                NotificationImageUrl = Notification.getImageUrl();
                // read mNotification.title
                NotificationTitle = Notification.getTitle();
            }
        }
        // Example: after setPresenter alone the flags are 0x2. 0x2 & 0x6 is nonzero, so the click
        // listener is rebound, while 0x2 & 0x5 is zero, so the text and image are left as they
        // are.
        if ((dirtyFlags & 0x6L) != 0) {
            if (Presenter != null) {
                // reuse the click listener once created
                if (oldNotificationPresenterNewsControllerAndroidViewViewOnClickListener == null) {
                    oldNotificationPresenterNewsControllerAndroidViewViewOnClickListener = new NotificationClickListener();
                }
                presenterNewsControllerAndroidViewViewOnClickListener = oldNotificationPresenterNewsControllerAndroidViewViewOnClickListener.bindHandler(Presenter);
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.imageView77.setOnClickListener(presenterNewsControllerAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            TextViewBindingAdapter.setText(this.message, NotificationDiscription);
            // The icon is refreshed only on passes where the notification bit or the full-refresh
            // bit is set, together with the two texts.
            ViewBindings.loadCompanyImage(this.icon, NotificationImageUrl);
            TextViewBindingAdapter.setText(this.title, NotificationTitle);
        }
    }

    public static class NotificationClickListener implements android.view.View.OnClickListener {
        private ViewClickListener value;

        public NotificationClickListener bindHandler(ViewClickListener value) {
            this.value = value;
            // Null in, null out, so no listener is installed for a missing presenter.
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClick(arg0);
        }
    }
}
