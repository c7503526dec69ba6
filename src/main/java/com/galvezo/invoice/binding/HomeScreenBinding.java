/*
 * Wires seven home-screen views to one ViewClickListener held in clickAction. setClickAction, or
 * setVariable with id 4, stores the listener, sets bit 0x1 and requests a rebind. executeBindings
 * then wraps the listener in a reused OnClickListenerImpl and puts it on the two header images,
 * the navigation view and four cards. invalidateAll's bit 0x2 triggers the same step, and a null
 * clickAction sets all seven listeners to null.
 */
package com.galvezo.invoice.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;
import com.galvezo.invoice.homenew.helper.CustomViewPager;
import com.galvezo.invoice.listener.ViewClickListener;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;

/**
 * Binds home_new_layout, the home screen with its drawer, tabs, floating button and the four cards
 * that open the invoice, estimate, client and item screens. Clicks go to clickAction.
 */
public class HomeScreenBinding extends HomeDrawerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Every view is found by its tag: binding_N, N being its place in the HomeDrawerBinding constructor.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Slots 13 to 16 are not passed to the superclass constructor, so these four fields are this
     * class's handles on those cards.
     */
    @NonNull
    private final CardView mboundView13;
    @NonNull
    private final CardView mboundView14;
    @NonNull
    private final CardView mboundView15;
    @NonNull
    private final CardView mboundView16;
    // listeners
    private OnClickListenerImpl mHandlerOnClick;

    public HomeScreenBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 slots: slots 1 to 12 go to the superclass constructor, and slots 13 to 16 go to the
        // card fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private HomeScreenBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (CardView) bindings[1]
            , (DrawerLayout) bindings[2]
            , (FloatingActionButton) bindings[3]
            , (ImageView) bindings[4]
            , (ImageView) bindings[5]
            , (NavigationView) bindings[6]
            , (TabLayout) bindings[7]
            , (View) bindings[8]
            , (TextView) bindings[9]
            , (RelativeLayout) bindings[10]
            , (CustomViewPager) bindings[11]
            , (ViewPager) bindings[12]
            );
        // The lookup tags of the listed views are cleared after mapBindings has used them.
        this.drawerLayout.setTag(null);
        this.fab.setTag(null);
        this.imageLeft.setTag(null);
        this.imageRight.setTag(null);
        this.navigationView.setTag(null);
        this.tabLayout.setTag(null);
        this.title.setTag(null);
        this.viewPager.setTag(null);
        this.mboundView13 = (CardView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (CardView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (CardView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (CardView) bindings[16];
        this.mboundView16.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits with 0x2, which the 0x3 mask in executeBindings treats
                // as a full refresh.
                mDirtyFlags = 0x2L;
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
        // Only id 4 is accepted. Other ids return false and leave clickAction unchanged.
        if (4 == variableId) {
            setClickAction((ViewClickListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setClickAction(@Nullable ViewClickListener clickAction) {
        this.clickAction = clickAction;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, so only setClickAction or invalidateAll leads to a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a setter called during the pass
            // sets a bit that a later pass will handle.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ViewClickListener clickAction = this.clickAction;
        OnClickListenerImpl clickActionOnClick = null;
        // For example, setClickAction alone leaves 0x1, and 0x1 & 0x3 is nonzero, so all seven
        // views are rebound. A full refresh (0x2) passes the mask the same way.
        if ((dirtyFlags & 0x3L) != 0) {
            if (clickAction != null) {
                // One OnClickListenerImpl is made on first need and kept in mHandlerOnClick. Later
                // passes only change its target, so all seven views share that one instance.
                clickActionOnClick = (((mHandlerOnClick == null) ? (mHandlerOnClick = new OnClickListenerImpl()) : mHandlerOnClick).setValue(clickAction));
            }
            // These calls also run when clickActionOnClick is still null, which removes any
            // listener an earlier pass installed.
            this.imageLeft.setOnClickListener(clickActionOnClick);
            this.imageRight.setOnClickListener(clickActionOnClick);
            this.navigationView.setOnClickListener(clickActionOnClick);
            this.mboundView13.setOnClickListener(clickActionOnClick);
            this.mboundView14.setOnClickListener(clickActionOnClick);
            this.mboundView15.setOnClickListener(clickActionOnClick);
            this.mboundView16.setOnClickListener(clickActionOnClick);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private ViewClickListener value;
        /**
         * Returns null for a null target, so the caller installs no listener rather than a wrapper
         * with nothing to call.
         */
        public OnClickListenerImpl setValue(ViewClickListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // The clicked view is passed on, which is how the single shared listener learns which
            // of the seven views was tapped.
            this.value.onClick(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
