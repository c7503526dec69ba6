/*
 * Concrete binding for a client search screen that routes clicks from the close button and the two
 * search icons to a ViewClickListener. setHandler stores the listener, sets a dirty bit and
 * requests a rebind. executeBindings then wraps the listener in a reused ClickHandler and installs
 * it on all three views. With a null handler, the three views get a null click listener instead.
 * ClickHandler forwards each click to the bound presenter.
 */
package com.galvezo.invoice.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.galvezo.invoice.R;
import com.galvezo.invoice.customviews.TextViewRobotoRegular;
import com.galvezo.invoice.listener.ViewClickListener;
import com.weltatra.genericrecycler.view.GenericRecylerView;

public class   SearchClientBinding extends ItemListBinding {

    private  static   final    ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Views found by id take slots 4 to 12. Slots 1 to 3 are the three clickable bound views, and
     * slot 0 is the root.
     */
    private static  final   SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.appbar,  4);
        sViewsWithIds.put(R.id.search_bar,  5);
        sViewsWithIds.put(R.id.et_search,  6);
        sViewsWithIds.put(R.id.client,  7);
        sViewsWithIds.put(R.id.searc_client_linear,  8);
        sViewsWithIds.put(R.id.searc_client,  9);
        sViewsWithIds.put(R.id.search_data,  10);
        sViewsWithIds.put(R.id.searcdata_txt,  11);
        sViewsWithIds.put(R.id.no_data_linear,  12);
    }

    // views

    private  final    ConstraintLayout mRoot;

    // variables

    private ClickHandler mClickHandler;


    // values

    private long mDirtyFlags = -1;

    /**
     * mapBindings fills a 13-slot array, indices 0 to 12, matching the ids above plus the root and
     * the three bound views.
     */
    public SearchClientBinding(DataBindingComponent  bindingComponent, View   root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    /**
     * The order is: store the handler, set bit 0x1 under the lock, announce id 4, then schedule
     * the rebind that installs the listeners. The handler itself is not registered for field
     * changes.
     */
    @Override
    public void    setHandler(ViewClickListener  handler) {
        this.mHandler = handler;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    /**
     * Flags are copied and cleared inside the lock, so a setHandler call racing with this pass
     * marks a fresh bit for the next one.
     */
    @Override
    protected    void     executeBindings() {
        long  dirtyFlags = 0;

        synchronized (this) {

            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        ClickHandler clickHandlerCreateOnClickAndPayingJavaLangObjectNullable = null;
        ViewClickListener handler = this.mHandler;

        // One ClickHandler object is shared by all three views and kept across passes, rebound to
        // each new handler rather than replaced. bind would return null for null input, but this
        // branch runs only for a non-null handler.
        if (((dirtyFlags & 0x3L) != 0) && (handler != null)) {

            // reuse the click handler, creating it on first use
            ClickHandler clickHandlerCreateOnClickAndPayingJavaLangObjectNullable1 = this.mClickHandler;
            if (clickHandlerCreateOnClickAndPayingJavaLangObjectNullable1 == null) {
                clickHandlerCreateOnClickAndPayingJavaLangObjectNullable1 = new ClickHandler();
                this.mClickHandler = clickHandlerCreateOnClickAndPayingJavaLangObjectNullable1;
            }
            clickHandlerCreateOnClickAndPayingJavaLangObjectNullable = clickHandlerCreateOnClickAndPayingJavaLangObjectNullable1.bind(handler);
        }
        // Runs on any 0x1 or 0x2 pass, even when the handler is null. In that case the local stays
        // null and all three views lose their click listener.
        if ((dirtyFlags & 0x3L) != 0) {
            this.closeButton.setOnClickListener(clickHandlerCreateOnClickAndPayingJavaLangObjectNullable);
            this.searchIcon2.setOnClickListener(clickHandlerCreateOnClickAndPayingJavaLangObjectNullable);
            this.searchIcon1.setOnClickListener(clickHandlerCreateOnClickAndPayingJavaLangObjectNullable);
        }
    }

    @Override
    public  boolean   hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sets only bit 0x2, which still satisfies the 0x3 mask, so the listeners are reinstalled from
     * the current handler on the next pass.
     */
    @Override
    public    void    invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Variable id 4 is the only id accepted; any other id returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (4 == variableId) {
            setHandler((ViewClickListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected   boolean     onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Passing 0 observed fields matches onFieldChange always returning false. The three clickable
     * views and the root have their tags cleared before invalidateAll schedules the first bind.
     */
    private SearchClientBinding(DataBindingComponent  bindingComponent, View   root, Object[]  bindings) {
        super(bindingComponent, root, 0
                , (AppBarLayout) bindings[4]
                , (ImageButton) bindings[2]
                , (GenericRecylerView) bindings[7]
                , (EditText) bindings[6]
                , (ImageView) bindings[3]
                , (ImageView) bindings[1]
                , (LinearLayout) bindings[12]
                , (GenericRecylerView) bindings[9]
                , (LinearLayout) bindings[8]
                , (TextViewRobotoRegular) bindings[11]
                , (CardView) bindings[5]
                , (LinearLayout) bindings[10]
        );
        this.closeButton.setTag(null);
        this.searchIcon2.setTag(null);
        this.searchIcon1.setTag(null);
        this.mRoot = (ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    /**
     * Adapts View.OnClickListener to ViewClickListener and holds one presenter at a time. Being a
     * static nested class, it keeps no reference to the enclosing binding.
     */
    public static class ClickHandler implements View.OnClickListener {
        private ViewClickListener     presenter;
        /**
         * Replaces the presenter and returns this object, or returns null for a null presenter, so
         * the result can go straight to setOnClickListener to clear clicks.
         */
        public ClickHandler  bind(ViewClickListener handler) {
            this.presenter = handler;
            return ( this.presenter == null) ? null : this;
        }

        /**
         * Forwards the clicked view unchanged. It relies on bind having set a non-null presenter,
         * which executeBindings ensures before installing this listener.
         */
        @Override
        public  void  onClick(View arg0) {
            this.presenter.onClick(arg0);
        }
    }
}
