/*
 * Binds a three-card menu layout to one ViewClickListener and forwards each card's click to it
 * through a reused adapter. setClickHandler sets bit 0x1 and requests a rebind. executeBindings
 * takes and clears the bits under the lock. When 0x1 or the full-invalidation bit 0x2 is set, it
 * reattaches the listener to all three cards.
 */
package com.galvezo.invoice.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galvezo.invoice.R;
import com.galvezo.invoice.listener.ViewClickListener;

public class HomeMenuBinding extends CardTripleBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Views reached only by id get fixed slots 4 to 7 in the 8-slot array from mapBindings.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.imageView26, 4);
    sViewsWithIds.put(R.id.textView58, 5);
    sViewsWithIds.put(R.id.textView66, 6);
    sViewsWithIds.put(R.id.logintxt, 7);
  }

  private final ConstraintLayout rootLayout;
  private HomeMenuClickHandler clickHandler5;
  /**
   * Bit 0x1 is the click handler and 0x2 is a full invalidation. invalidateAll in the constructor
   * replaces the -1 start value with 0x2.
   */
  private long dirtyFlags = -1L;

  public HomeMenuBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private HomeMenuBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 0 means no observable is tracked, which is why onFieldChange returns
    // false.
    super(bindingComponent, root, 0, (CardView) bindings[3], (CardView) bindings[2],
        (CardView) bindings[1],
        (ImageView) bindings[4],
        (TextView) bindings[7],
        (TextView) bindings[5],
        (TextView) bindings[6]);
    this.leftCard.setTag(null);
    this.leftCard2.setTag(null);
    this.leftCard3.setTag(null);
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
    notifyPropertyChanged(4);
    super.requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Variable id 4 is the only one handled, matching the id passed to notifyPropertyChanged in
    // setClickHandler.
    if (4 == variableId) {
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
		synchronized (this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		HomeMenuClickHandler handlerOnClickAndroid = null;
		ViewClickListener handler = mHandler;

		// A null handler leaves handlerOnClickAndroid null, so the assignment below removes the
		// cards' click listeners.
		if ((dirtyFlags & 0x3L) != 0) {
			if (handler != null) {
				// read (handler)::onClick
				handlerOnClickAndroid = (((clickHandler5 == null) ? (clickHandler5 = new HomeMenuClickHandler()) : clickHandler5).setValue(handler));
			}
		}

		if ((dirtyFlags & 0x3L) != 0) {
			this.leftCard.setOnClickListener(handlerOnClickAndroid);
			this.leftCard2.setOnClickListener(handlerOnClickAndroid);
			this.leftCard3.setOnClickListener(handlerOnClickAndroid);
		}
	}

/**
 * The adapter is reused across rebinds. setValue returns itself only for a non-null listener and
 * returns null otherwise, so no wrapper is attached without a target.
 */
public static class HomeMenuClickHandler implements android.view.View.OnClickListener{
		private ViewClickListener value;
		public HomeMenuClickHandler setValue(ViewClickListener value) {
		this.value = value;
				return value == null ? null : this;
		}
		@Override
		public void onClick(android.view.View arg0) {
			this.value.onClick(arg0); 
		}
	}
}
