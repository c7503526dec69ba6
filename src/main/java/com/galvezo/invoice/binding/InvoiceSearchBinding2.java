/*
 * Binds a search screen with tabs and a pager; its only variable is a ViewClickListener presenter.
 * Setting the presenter marks dirty bit 0x1 and schedules a rebind. executeBindings then wraps the
 * presenter in one reusable ClickHandler and attaches it to the back button and two images, or
 * attaches null when the presenter is null. Bit 0x2 comes from invalidateAll, and either bit
 * triggers the attach step.
 */
package com.galvezo.invoice.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.galvezo.invoice.R;
import com.galvezo.invoice.listener.ViewClickListener;

public class InvoiceSearchBinding2 extends TabbedPagerBinding {

    @androidx.annotation.Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @androidx.annotation.Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Seven views are mapped by id into slots 4 to 10. Slot 0 is the root layout and slots 1
        // to 3 are the clickable views located by binding tags, for eleven slots in all.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appbar, 4);
        sViewsWithIds.put(R.id.search_bar, 5);
        sViewsWithIds.put(R.id.et_search, 6);
        sViewsWithIds.put(R.id.floatingButton, 7);
        sViewsWithIds.put(R.id.tabLayout, 8);
        sViewsWithIds.put(R.id.tab_shadow, 9);
        sViewsWithIds.put(R.id.view_pager, 10);
    }
    // views
    @androidx.annotation.NonNull
    private final ConstraintLayout rootLayout;
    // listeners
    @androidx.annotation.Nullable
    private InvoiceSearchBinding2.ClickHandler clickHandler;
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;

    public InvoiceSearchBinding2(@androidx.annotation.NonNull DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    // Property setters
    @Override
    public void setPresenter(@androidx.annotation.Nullable ViewClickListener Presenter) {
        // The presenter field is inherited from TabbedPagerBinding. It is stored before the bit is
        // set, so the next pass sees the new value.
        this.presenter = Presenter;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // Uses the same variable id 4 that setVariable dispatches on.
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
        InvoiceSearchBinding2.ClickHandler AndroidViewViewOnClickListenerPresenter = null;
        if ((dirtyFlags & 0x3L) != 0) {
            if (presenter != null) {
                // read Presenter::onClick
                AndroidViewViewOnClickListenerPresenter = (((clickHandler == null) ? (clickHandler = new InvoiceSearchBinding2.ClickHandler()) : clickHandler).setListener(presenter));
            }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // When the presenter is null the value stays null, and all three views lose their
            // click listeners.
            this.backButton.setOnClickListener(AndroidViewViewOnClickListenerPresenter);
            this.image1.setOnClickListener(AndroidViewViewOnClickListenerPresenter);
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
                // Replaces any pending bits with 0x2, which lies within the 0x3 mask, so the
                // listeners are reattached on the next pass.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    private InvoiceSearchBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AppBarLayout) bindings[4]
            , (ImageButton) bindings[2]
            , (EditText) bindings[6]
            , (FloatingActionButton) bindings[7]
            , (ImageView) bindings[1]
            , (ImageView) bindings[3]
            , (CardView) bindings[5]
            , (TabLayout) bindings[8]
            , (View) bindings[9]
            , (ViewPager) bindings[10]
            );
        // The binding tags that let mapBindings find these views are cleared now that the views
        // are held in fields.
        this.backButton.setTag(null);
        this.image1.setTag(null);
        this.image2.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Ensures the first pass sets the listeners even if no presenter is ever given; in that
        // case they are set to null.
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
        /**
         * In this class setListener is called only with a non-null presenter, so any handler
         * attached to a view has a listener when onClick runs.
         */
        private ViewClickListener listener;
        public InvoiceSearchBinding2.ClickHandler setListener(ViewClickListener value) {
            this.listener = value;
            // Returning null for a null value lets the caller pass the result straight to
            // setOnClickListener to clear it.
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // Passes the tapped view on, which is how one presenter serves all three views.
            this.listener.onClick(arg0); 
        }
    }
}
