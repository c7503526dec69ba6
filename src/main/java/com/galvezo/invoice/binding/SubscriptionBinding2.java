/*
 * Binds a subscription screen whose single variable is a ViewClickListener presenter, and forwards
 * 26 views to DashboardBinding3 in a fixed order. Setting the presenter marks bit 0x1 and
 * invalidateAll sets bit 0x4. executeBindings tests both with the mask 0x5, then wraps the
 * presenter in one reusable ClickHandler and attaches it to two labels, two images and the action
 * button. A null presenter leaves the handler null, so those five views lose their click listeners
 * on the next pass.
 */
package com.galvezo.invoice.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galvezo.invoice.R;
import com.galvezo.invoice.listener.ViewClickListener;
import com.weltatra.genericrecycler.view.GenericRecylerView;

public class SubscriptionBinding2 extends DashboardBinding3 {

    @androidx.annotation.Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @androidx.annotation.Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Twenty-one views are mapped by id into slots 6 to 26. Slot 0 is the root RelativeLayout
        // and slots 1 to 5 are tagged views, for 27 slots in total.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appbar_layout, 6);
        sViewsWithIds.put(R.id.toolbar, 7);
        sViewsWithIds.put(R.id.scrollView2, 8);
        sViewsWithIds.put(R.id.textView62, 9);
        sViewsWithIds.put(R.id.textView64, 10);
        sViewsWithIds.put(R.id.subscriptionImage, 11);
        sViewsWithIds.put(R.id.consatntText, 12);
        sViewsWithIds.put(R.id.textView65, 13);
        sViewsWithIds.put(R.id.cv_yearly_details, 14);
        sViewsWithIds.put(R.id.tv_y_amount, 15);
        sViewsWithIds.put(R.id.tv_y_bullet0, 16);
        sViewsWithIds.put(R.id.tv_y_bullet1, 17);
        sViewsWithIds.put(R.id.tv_y_bullet2, 18);
        sViewsWithIds.put(R.id.tv_y_bullet3, 19);
        sViewsWithIds.put(R.id.tv_y_bullet4, 20);
        sViewsWithIds.put(R.id.tv_y_bullet47, 21);
        sViewsWithIds.put(R.id.linearLayout8, 22);
        sViewsWithIds.put(R.id.subscription_container, 23);
        sViewsWithIds.put(R.id.SubcriptionRecuclerView, 24);
        sViewsWithIds.put(R.id.cardView, 25);
        sViewsWithIds.put(R.id.textView77, 26);
    }
    // views
    @androidx.annotation.NonNull
    private final RelativeLayout rootLayout;
    // listeners
    @androidx.annotation.Nullable
    private SubscriptionBinding2.ClickHandler clickHandler;
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;

    public SubscriptionBinding2(@androidx.annotation.NonNull DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }

    // Property setters
    @Override
    public void setPresenter(@androidx.annotation.Nullable ViewClickListener Presenter) {
        // presenter is a field of DashboardBinding3. It is set before the dirty bit, so the next
        // pass reads the new value.
        this.presenter = Presenter;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // Uses the same id 4 that setVariable matches.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ViewClickListener presenter = this.presenter;
        SubscriptionBinding2.ClickHandler AndroidViewViewOnClickListenerPresenter = null;
        // The mask 0x5 tests the presenter bit 0x1 and the invalidate bit 0x4. For example, after
        // invalidateAll the flags are 0x4, and 0x4 & 0x5 is 4, so the listeners are applied.
        if ((dirtyFlags & 0x5L) != 0) {
            if (presenter != null) {
                // read Presenter::onClick
                AndroidViewViewOnClickListenerPresenter = (((clickHandler == null) ? (clickHandler = new SubscriptionBinding2.ClickHandler()) : clickHandler).setListener(presenter));
            }
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {
            // All five views share one handler, which passes the tapped view on to the presenter.
            this.labelOne.setOnClickListener(AndroidViewViewOnClickListenerPresenter);
            this.labelTwo.setOnClickListener(AndroidViewViewOnClickListenerPresenter);
            this.image.setOnClickListener(AndroidViewViewOnClickListenerPresenter);
            this.actionButton.setOnClickListener(AndroidViewViewOnClickListenerPresenter);
            this.image2.setOnClickListener(AndroidViewViewOnClickListenerPresenter);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces pending bits with 0x4 rather than adding to them. 0x4 is inside the 0x5
                // mask, so a full pass follows.
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    private SubscriptionBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order must match DashboardBinding3's constructor, since each slot is cast
        // to the view type expected at that position. localFieldCount is 0 because no observable
        // is registered.
        super(bindingComponent, root, 0
            , (GenericRecylerView) bindings[24]
            , (CardView) bindings[6]
            , (TextView) bindings[5]
            , (TextView) bindings[4]
            , (CardView) bindings[25]
            , (TextView) bindings[12]
            , (CardView) bindings[14]
            , (ImageView) bindings[1]
            , (ImageView) bindings[22]
            , (Button) bindings[3]
            , (ImageView) bindings[2]
            , (ScrollView) bindings[8]
            , (LinearLayout) bindings[23]
            , (ImageView) bindings[11]
            , (TextView) bindings[9]
            , (TextView) bindings[10]
            , (TextView) bindings[13]
            , (TextView) bindings[26]
            , (ConstraintLayout) bindings[7]
            , (TextView) bindings[15]
            , (TextView) bindings[16]
            , (TextView) bindings[17]
            , (TextView) bindings[18]
            , (TextView) bindings[19]
            , (TextView) bindings[20]
            , (TextView) bindings[21]
            );
        // Like the root, these tagged views have their binding tags cleared after lookup.
        this.labelOne.setTag(null);
        this.labelTwo.setTag(null);
        this.image.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.actionButton.setTag(null);
        this.image2.setTag(null);
        setRootTag(root);
        // Runs a first pass so the listeners are set, or set to null if no presenter has been
        // given.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (4 == variableId) {
            setPresenter((ViewClickListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // Listener Stub Implementations
    public static class ClickHandler implements View.OnClickListener{
        private ViewClickListener listener;
        public SubscriptionBinding2.ClickHandler setListener(ViewClickListener value) {
            this.listener = value;
            // Null in gives null out, so the caller can pass the result straight to
            // setOnClickListener to remove listeners.
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // Reached only through views given this handler, which in this class happens only
            // after a non-null presenter was stored.
            this.listener.onClick(arg0); 
        }
    }
}
