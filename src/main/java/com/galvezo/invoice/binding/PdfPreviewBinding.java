/*
 * Binds a PDF preview screen and routes clicks from three of its views to one ViewClickListener.
 * The constructor maps 11 slots, passes ten views to PdfViewBinding2, clears the tags on the three
 * clickable views and the root, and forces a first rebind. setListener stores the listener and
 * marks it dirty. executeBindings then wraps it in a reused PdfPreviewClickListener and attaches
 * that to the three views, or null when no listener is set.
 */
package com.galvezo.invoice.binding;

import android.view.View;

import androidx.annotation.Nullable;

import com.galvezo.invoice.R;

public class PdfPreviewBinding extends PdfViewBinding2  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids fill slots 4 to 10, so the array length is 11; slot 0 is the root and slots 1 to 3 have
     * no id entry.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.appbar_layout, 4);
        sViewsWithIds.put(R.id.toolbar, 5);
        sViewsWithIds.put(R.id.cardView2, 6);
        sViewsWithIds.put(R.id.pdfView, 7);
        sViewsWithIds.put(R.id.recyclerView, 8);
        sViewsWithIds.put(R.id.left_btn_color_rv, 9);
        sViewsWithIds.put(R.id.right_btn_color_rv, 10);
    }
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    private PdfPreviewClickListener clickListener;

    public PdfPreviewBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private PdfPreviewBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow PdfViewBinding2's parameter order rather than slot order, so keep each
        // cast at its position.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[4]
            , (android.widget.Button) bindings[2]
            , (androidx.cardview.widget.CardView) bindings[6]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[9]
            , (com.github.barteksc.pdfviewer.PDFView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.ImageView) bindings[10]
            , (androidx.appcompat.widget.Toolbar) bindings[5]
            , (android.widget.TextView) bindings[3]
            );
        this.actionButton.setTag(null);
        this.bgUnsplashImage.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    public void setListener(com.galvezo.invoice.listener.ViewClickListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // 8 matches the id that setVariable accepts, so observers of variable 8 learn of the
        // change.
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 8 is accepted; other ids return false without touching any state.
        if (8 == variableId) {
            setListener((com.galvezo.invoice.listener.ViewClickListener) variable);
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
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing the flags under the lock keeps a concurrent setListener's bit for
        // the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.galvezo.invoice.listener.ViewClickListener listener = this.mListener;
        PdfPreviewBinding.PdfPreviewClickListener ListenerOnClickAndro = null;

        // Enters when either bit is set: 0x2 right after construction, 0x1 after setListener, 0x3
        // when both are pending.
        if ((dirtyFlags & 0x3L) != 0) {
            if (listener != null) {
                // read Listener::onClick(android.view.View)
                if (clickListener == null) {
                    // Created once and reused; later passes only repoint its handler.
                    clickListener = new PdfPreviewBinding.PdfPreviewClickListener();
                }
                ListenerOnClickAndro = clickListener.withHandler(listener);
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // A null listener leaves ListenerOnClickAndro null, which detaches earlier handlers
            // from all three views.
            this.actionButton.setOnClickListener(ListenerOnClickAndro);
            this.bgUnsplashImage.setOnClickListener(ListenerOnClickAndro);
                    this.titleText.setOnClickListener(ListenerOnClickAndro);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): listener
        flag 1 (0x2L): invalidate all
    flag mapping end*/
    public static class PdfPreviewClickListener implements android.view.View.OnClickListener{
        private com.galvezo.invoice.listener.ViewClickListener handler;
        public PdfPreviewBinding.PdfPreviewClickListener withHandler(com.galvezo.invoice.listener.ViewClickListener handler) {
            this.handler = handler;
            // A null handler yields null, so no view gets a listener whose onClick would fail.
            return handler == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
        // Reached only through the wiring in executeBindings, which passes a non-null listener to
        // withHandler.
        this.handler.onClick(view);
        }
    }
}
