/*
 * Binds a header layout to a ViewClickListener alone: there is no model and no observed field, so
 * onFieldChange always returns false. setHandler sets bit 0x1 and invalidateAll sets bit 0x2;
 * executeBindings takes and clears the bits, gives five views one shared click listener when
 * either bit is set, and makes three ViewBindings calls with fixed arguments only on a full
 * refresh.
 */
package com.galvezo.invoice.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galvezo.invoice.listener.ViewBindings;
import com.galvezo.invoice.listener.ViewClickListener;

public class HeaderFormBinding extends HeaderBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps ten ids to slots 6 to 15 so mapBindings stores those views at known indices.
     */
    private static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(com.galvezo.invoice.R.id.appbar_layout, 6);
        viewsWithIds.put(com.galvezo.invoice.R.id.toolbar, 7);
        viewsWithIds.put(com.galvezo.invoice.R.id.scrollView2, 8);
        viewsWithIds.put(com.galvezo.invoice.R.id.left_guideline, 9);
        viewsWithIds.put(com.galvezo.invoice.R.id.right_guideline, 10);
        viewsWithIds.put(com.galvezo.invoice.R.id.top_guideline, 11);
        viewsWithIds.put(com.galvezo.invoice.R.id.textView8, 12);
        viewsWithIds.put(com.galvezo.invoice.R.id.imageView18, 13);
        viewsWithIds.put(com.galvezo.invoice.R.id.textView9, 14);
        viewsWithIds.put(com.galvezo.invoice.R.id.textView10, 15);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    
    public HeaderFormBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 slots: 0 to 5 take the root and the five views that carry bindings, 6 to 15 the views
        // from viewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, includes, viewsWithIds));
    }
    private HeaderFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed-field slots, since nothing here is registered for change notifications.
        super(bindingComponent, root
            , 0, (com.google.android.material.appbar.AppBarLayout) bindings[6]
            , (android.widget.Button) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[1]
            , (androidx.constraintlayout.widget.Guideline) bindings[9]
            , (androidx.constraintlayout.widget.Guideline) bindings[10]
            , (android.widget.ScrollView) bindings[8]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[14]
            , (androidx.appcompat.widget.Toolbar) bindings[7]
            , (androidx.constraintlayout.widget.Guideline) bindings[11]
            );
        this.actionButton.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.amountView.setTag(null);
        this.iconView.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs after every field is set; it replaces the all-ones starting value of dirtyFlags
        // with 0x2.
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh bit here: it passes the 0x3 listener test and is the
                // only bit that reaches the ViewBindings calls.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }
    
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the handler variable is accepted; any other id returns false and sets nothing.
        if (4 == variableId) {
            setHandler((ViewClickListener) variable);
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
    
    
    @Override
    public void setHandler(@Nullable ViewClickListener Handler) {
        this.handler = Handler;
        synchronized(this) {
            // 0x1 rebuilds the click listener only; the ViewBindings calls are skipped.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // Clearing the bits inside the lock means a setHandler call during the pass sets a
            // fresh bit and gets its own pass.
            this.dirtyFlags = 0;
        }
            android.view.View.OnClickListener androidViewViewOnClickListener = null;
            ViewClickListener handler = this.handler;

        // Either bit rebuilds the listener; with a null handler it stays null and the five views
        // below lose click handling.
        if ((dirtyFlags & 0x3) != 0) {
            
            if ((dirtyFlags & 0x3) != 0) {
                if (handler != null) {
                        androidViewViewOnClickListener = (((headerClickListener == null) ? (headerClickListener = new HeaderClickListener()) : headerClickListener).setHandler(handler));
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x3) != 0) {
            // One listener serves all five views, so the handler has to tell them apart by the
            // View passed to onClick.
            this.actionButton.setOnClickListener(androidViewViewOnClickListener);
            this.titleView.setOnClickListener(androidViewViewOnClickListener);
            this.subtitleView.setOnClickListener(androidViewViewOnClickListener);
            this.amountView.setOnClickListener(androidViewViewOnClickListener);
            this.iconView.setOnClickListener(androidViewViewOnClickListener);
        }
        // Reached only through invalidateAll, so these three calls run once per full refresh and
        // never on a handler change.
        if ((dirtyFlags & 0x2) != 0) {
            ViewBindings.setCurrency(this.titleView, "");
            ViewBindings.setDateFormat(this.subtitleView, "");
            ViewBindings.setLanguage(this.amountView, "");
        }
    }
    // Listeners
    public static class HeaderClickListener implements android.view.View.OnClickListener{
        private ViewClickListener handler;
        public HeaderClickListener setHandler(ViewClickListener value) {
            this.handler = value;
            // Returns null for a null handler so no listener is installed.
            return (value == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.handler.onClick(arg0); 
        }
    }
    /**
     * Created on the first pass that has a handler and retargeted on each later one.
     */
    private HeaderClickListener headerClickListener;
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
    
}
