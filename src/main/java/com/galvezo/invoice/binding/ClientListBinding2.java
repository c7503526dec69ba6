/*
 * Wraps the clients list screen so its app bar, buttons, text field, two lists, images and layouts
 * can be reached as fields, with no data bound. The public constructor collects thirteen tagged
 * views into an array, and the private one casts them in order for ItemListBinding4. It then
 * clears three tags and schedules a first pass that only resets the dirty flag.
 */
package com.galvezo.invoice.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.galvezo.invoice.customviews.TextViewRobotoRegular;
import com.galvezo.invoice.listener.ViewClickListener;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.weltatra.genericrecycler.view.GenericRecylerView;

/**
 * Binds fragment_clients, a list with a search bar and an empty state. It has no variables.
 */
public class ClientListBinding2 extends ItemListBinding4 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Every view is found by its tag: binding_N, N being its place in the ItemListBinding4 constructor.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    public ClientListBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There are 14 slots. Slot 0 is the root, and slots 1 to 13 line up with the casts below.
        // A slot whose view has a different type fails in the private constructor with a
        // ClassCastException.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ClientListBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AppBarLayout) bindings[1]
            , (ImageButton) bindings[2]
            , (GenericRecylerView) bindings[3]
            , (EditText) bindings[4]
            , (FloatingActionButton) bindings[5]
            , (ImageView) bindings[6]
            , (ImageView) bindings[7]
            , (LinearLayout) bindings[8]
            , (GenericRecylerView) bindings[9]
            , (LinearLayout) bindings[10]
            , (TextViewRobotoRegular) bindings[11]
            , (CardView) bindings[12]
            , (LinearLayout) bindings[13]
            );
        // Only the back button and the two icon views have their binding_N tags cleared; the other
        // ten tagged views keep theirs.
        this.backButton.setTag(null);
        this.searchIcon.setTag(null);
        this.clearIcon.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // With the flags at 0x1 and a rebind requested, hasPendingBindings answers true
                // until executeBindings runs and zeroes the field.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable object is tracked, because the local field count passed up is 0, so no
        // change notice ever leads to a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
