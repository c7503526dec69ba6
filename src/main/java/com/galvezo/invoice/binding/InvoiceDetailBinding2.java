/*
 * Binds an invoice detail layout to a ViewClickListener and sets one fixed hint. The constructor
 * casts the 19 mapped views into the base type's fields and marks everything dirty.
 * setClickHandler sets bit 0x1 and requests a rebind. executeBindings snapshots and clears the
 * bits under the lock. It writes the hint "0.0" only on a full invalidation (0x2), and on either
 * bit it attaches one shared adapter to the invoice image and currency value views.
 */
package com.galvezo.invoice.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.galvezo.invoice.R;
import com.galvezo.invoice.listener.ViewClickListener;
import com.weltatra.genericrecycler.view.GenericRecylerView;

public class InvoiceDetailBinding2 extends InvoiceItemBinding4 {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Slots 4 to 18 hold views reached only by id. Slots 0 to 3 are the root and the three views
   * whose tags the constructor clears.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.appbar_layout, 4);
    sViewsWithIds.put(R.id.cv_item_info, 5);
    sViewsWithIds.put(R.id.tv_item, 6);
    sViewsWithIds.put(R.id.view3, 7);
    sViewsWithIds.put(R.id.tv_date, 8);
    sViewsWithIds.put(R.id.textView48, 9);
    sViewsWithIds.put(R.id.textView57, 10);
    sViewsWithIds.put(R.id.lyt_rec, 11);
    sViewsWithIds.put(R.id.paymetns_rec, 12);
    sViewsWithIds.put(R.id.textView46, 13);
    sViewsWithIds.put(R.id.total_amount, 14);
    sViewsWithIds.put(R.id.view5, 15);
    sViewsWithIds.put(R.id.textView59, 16);
    sViewsWithIds.put(R.id.total_paid, 17);
    sViewsWithIds.put(R.id.textView61, 18);
  }

  private final ConstraintLayout rootLayout;
  private InvoiceDetailClickHandler clickWrapper;
  /**
   * Bit 0x1 is the click handler and 0x2 is a full invalidation. The -1 start value is overwritten
   * by invalidateAll.
   */
  private long dirtyFlags = -1L;

  public InvoiceDetailBinding2(DataBindingComponent bindingComponent,
      View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
  }

  private InvoiceDetailBinding2(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0, (TextView) bindings[2],
        (AppBarLayout) bindings[4],
        (TextView) bindings[3],
        (CardView) bindings[5],
        (ImageView) bindings[1],
        (LinearLayout) bindings[11],
        (GenericRecylerView) bindings[12],
        (TextView) bindings[13],
        (TextView) bindings[9],
        (TextView) bindings[10],
        (TextView) bindings[16],
        (TextView) bindings[18],
        (TextView) bindings[14],
        (TextView) bindings[17],
        (TextView) bindings[8],
        (TextView) bindings[6],
        (View) bindings[7],
        (View) bindings[15]);
    this.invoiceImage.setTag(null);
    this.subtitleView.setTag(null);
    this.currencyValue.setTag(null);
    this.rootLayout =
        (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void setClickHandler(ViewClickListener handler) {
    this.mHandler = handler;
    synchronized (this) {
      dirtyFlags |= 0x1L;
    }
    // 5 is the variable id that setVariable routes to this setter.
    notifyPropertyChanged(5);
    super.requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (5 == variableId) {
      setClickHandler((ViewClickListener) variable);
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
		// Takes and clears the flags under the lock, so changes made during this pass are seen by
		// the next one.
		synchronized (this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		ViewClickListener handler = mHandler;
		InvoiceDetailClickHandler handlerOnClickAndroid = null;

		// 0x3 matches either a handler change or a full invalidation. A null handler leaves the
		// adapter reference null.
		if ((dirtyFlags & 0x3L) != 0) {
			if (handler != null) {
				// read (handler)::onClick
				handlerOnClickAndroid = (((clickWrapper == null) ? (clickWrapper = new InvoiceDetailClickHandler()) : clickWrapper).setValue(handler));
			}
		}
		// Only the full-invalidation bit writes the hint. It is set after construction and on each
		// invalidateAll, but never on a handler change alone.
		if ((dirtyFlags & 0x2L) != 0) {
			this.subtitleView.setHint("0.0");
		}

		// With a null handler, both views lose their click listener.
		if ((dirtyFlags & 0x3L) != 0) {
			this.invoiceImage.setOnClickListener(handlerOnClickAndroid);
			this.currencyValue.setOnClickListener(handlerOnClickAndroid);
		}
	}

/**
 * Forwards clicks to the stored ViewClickListener. setValue returns null for a null target, so no
 * wrapper is installed without one.
 */
public static class InvoiceDetailClickHandler implements android.view.View.OnClickListener{
		private ViewClickListener value;
		public InvoiceDetailClickHandler setValue(ViewClickListener value) {
		this.value = value;
				return value == null ? null : this;
		}
		@Override
		public void onClick(android.view.View arg0) {
			this.value.onClick(arg0); 
		}
	}
}
