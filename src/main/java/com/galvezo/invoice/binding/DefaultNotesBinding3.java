/*
 * Abstract binding for a notes screen that exposes its list, logo and title views and declares
 * setPresenter for attaching a ViewClickListener. The app bar and toolbar are constructor
 * parameters only and are not kept.
 */
package com.galvezo.invoice.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.galvezo.invoice.listener.ViewClickListener;
import com.weltatra.genericrecycler.view.GenericRecylerView;

abstract public class DefaultNotesBinding3 extends ViewDataBinding {

    public final GenericRecylerView recyclerView;

    public final ImageView logo;

    public final TextView title;
    /**
     * Stored by the subclass's setPresenter and read when its bindings execute.
     */
    protected ViewClickListener presenter;

    protected DefaultNotesBinding3(
            Object bindingComponent,
            View root,
            int localFieldCount,
            AppBarLayout appbarLayout,
            GenericRecylerView recyclerView,
            ImageView logo,
            Toolbar toolbar,
            TextView title) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.logo = logo;
        this.title = title;
    }

    abstract public void setPresenter(ViewClickListener Presenter);
}
