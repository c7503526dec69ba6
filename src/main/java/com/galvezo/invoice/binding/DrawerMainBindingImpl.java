/*
 * Wraps the home screen layout so its four cards, drawer, navigation view, tab bar, pager and
 * image views can be reached as fields, with no data bound. The public constructor collects the
 * root and thirteen tagged views. The private one passes the tagged views to DrawerMainBinding in
 * order, clears eight tags and schedules a pass that only resets the dirty flag.
 */
package com.galvezo.invoice.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;
import com.galvezo.invoice.listener.ViewClickListener;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;

/**
 * Binds activity_home, the older home screen with its dashboard cards, drawer and tabs. It has no
 * variables.
 */
public class DrawerMainBindingImpl extends DrawerMainBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Every view is found by its tag: binding_N, N being its place in the DrawerMainBinding constructor.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    public DrawerMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There are 14 slots. The root sits at 0, and bindings[1] to bindings[13] must match the
        // casts below in both order and type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private DrawerMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (CardView) bindings[1]
            , (CardView) bindings[2]
            , (CardView) bindings[3]
            , (CardView) bindings[4]
            , (DrawerLayout) bindings[5]
            , (ImageView) bindings[6]
            , (ImageView) bindings[7]
            , (ImageView) bindings[8]
            , (NavigationView) bindings[9]
            , (TabLayout) bindings[10]
            , (View) bindings[11]
            , (RelativeLayout) bindings[12]
            , (ViewPager) bindings[13]
            );
        // Tags are cleared on the four cards, the drawer, the two image views passed as menuIcon
        // and logoImage, and the navigation view. The tab layout, the plain view, the relative
        // layout, the pager and the third image view keep theirs.
        this.cardInvoices.setTag(null);
        this.cardEstimates.setTag(null);
        this.cardClients.setTag(null);
        this.cardItems.setTag(null);
        this.drawerLayout.setTag(null);
        this.menuIcon.setTag(null);
        this.logoImage.setTag(null);
        this.navigationView.setTag(null);
        // setRootTag stores this binding on the root view, which is how DataBindingUtil.getBinding
        // later finds it from the root.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Nothing observable is registered, so this always declines to rebind.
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
