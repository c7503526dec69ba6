/*
 * Drives an invoice preview screen from three inputs. A sign-up flag switches the main button text
 * and which of two views is shown, a free flag sets the toggle switch, and one ViewClickListener
 * is shared by eight views. Each setter ORs its own bit into mDirtyFlags and requests a rebind.
 * executeBindings takes and clears the bits under the lock and updates only the views whose mask
 * matches. The constructor casts the 28 mapped slots into the base type's fields, then invalidates
 * everything so the first pass sets all of them.
 */
package com.galvezo.invoice.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.github.barteksc.pdfviewer.PDFView;
import com.google.android.material.appbar.AppBarLayout;
import com.galvezo.invoice.R;
import com.galvezo.invoice.listener.ViewClickListener;

public class InvoicePreviewBinding extends PdfPreviewBinding2 {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Views listed here get fixed slots 10 to 27 in the 28-slot array built by mapBindings.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.appbar_layout, 10);
    sViewsWithIds.put(R.id.toolbar, 11);
    sViewsWithIds.put(R.id.cardView2, 12);
    sViewsWithIds.put(R.id.wv_WebView_preview, 13);
    sViewsWithIds.put(R.id.pdfView, 14);
    sViewsWithIds.put(R.id.bottomNavigationView, 15);
    sViewsWithIds.put(R.id.view_template, 16);
    sViewsWithIds.put(R.id.view_logo_style, 17);
    sViewsWithIds.put(R.id.view_font_style, 18);
    sViewsWithIds.put(R.id.view_colour, 19);
    sViewsWithIds.put(R.id.view_settigs, 20);
    sViewsWithIds.put(R.id.rv_barrier, 21);
    sViewsWithIds.put(R.id.rv_template, 22);
    sViewsWithIds.put(R.id.rv_logo_style, 23);
    sViewsWithIds.put(R.id.rv_font_style, 24);
    sViewsWithIds.put(R.id.rv_colour, 25);
    sViewsWithIds.put(R.id.lyt_settings, 26);
    sViewsWithIds.put(R.id.tv_company_name, 27);
  }
  private InvoicePreviewClickHandler mClickHandler4;
  /**
   * Bit 0x1 is the sign-up flag, 0x2 the click handler, 0x4 the free flag, and 0x8 a full
   * invalidation, which replaces the -1 start value in the constructor.
   */
  private long mDirtyFlags = -1L;

  public InvoicePreviewBinding(DataBindingComponent bindingComponent,
      View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
  }

  private InvoicePreviewBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0, (AppBarLayout) bindings[10], (HorizontalScrollView) bindings[15],
        (Button) bindings[9],
        (CardView) bindings[12],
        (ImageView) bindings[1],
        (ConstraintLayout) bindings[26],
        (ConstraintLayout) bindings[0],
        (PDFView) bindings[14],
        (Barrier) bindings[21],
        (RecyclerView) bindings[25],
        (RecyclerView) bindings[24],
        (RecyclerView) bindings[23],
        (RecyclerView) bindings[22],
        (TextView) bindings[2],
        (Switch) bindings[8],
        (Toolbar) bindings[11],
        (TextView) bindings[6],
        (TextView) bindings[27],
        (TextView) bindings[5],
        (TextView) bindings[4],
        (TextView) bindings[7],
        (TextView) bindings[3],
        (View) bindings[19],
        (View) bindings[18],
        (View) bindings[17],
        (View) bindings[20],
        (View) bindings[16],
        (WebView) bindings[13]);
    this.addButton.setTag(null);
    this.textView.setTag(null);
    this.previewConstraint.setTag(null);
    this.backIcon.setTag(null);
    this.toggleSwitch.setTag(null);
    this.totalView.setTag(null);
    this.dateView.setTag(null);
    this.subtitleView.setTag(null);
    this.statusView.setTag(null);
    this.amountView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void setFromSignUp(Boolean visibleFlag) {
    // Stores the flag in mVisibility. Variable id 24 routes here through setVariable.
    this.mVisibility = visibleFlag;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(24);
    super.requestRebind();
  }

  @Override
  public void setIsFree(Boolean isFree) {
    // Unlike the other setters, this one sends no property change, and setVariable has no id for
    // it, so only a direct call sets it.
    this.mIsFree = isFree;
    synchronized (this) {
      mDirtyFlags |= 0x4L;
    }
    super.requestRebind();
  }

  @Override
  public void setClickHandler(ViewClickListener clickHandler) {
    this.mHandler = clickHandler;
    synchronized (this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(8);
    super.requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (24 == variableId) {
      setFromSignUp((Boolean) variable);
    }
    else if (8 == variableId) {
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
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		Boolean visibleFlag = mVisibility;
		ViewClickListener clickHandler = mHandler;
		Boolean enabledFlag = mIsFree;
		InvoicePreviewClickHandler clickHandlerOnClickAndroid = null;
		boolean switchItemEnabledFlagBooleanValue = false;
		int btnEditVisibility;
		int btnCloseVisibility;
		String btnSaveText;

		// 0x9 covers a sign-up flag change or a full invalidation, and safeUnbox treats a null
		// flag as false. Example: setFromSignUp(true) gives flags 0x1, so the button reads
		// "Continue", textView is GONE and backIcon is VISIBLE. The 0xa and 0xc blocks are
		// skipped, so the listeners and the switch keep their state.
		if ((dirtyFlags & 0x9L) != 0) {
			// read visibleFlag.booleanValue()
			boolean visibleFlagBooleanValue = ViewDataBinding.safeUnbox(visibleFlag);
			if (visibleFlagBooleanValue) {
				dirtyFlags |= 0x20L;
				dirtyFlags |= 0x80L;
				dirtyFlags |= 0x800L;
			}
			else {
				dirtyFlags |= 0x10L;
				dirtyFlags |= 0x40L;
				dirtyFlags |= 0x400L;
			}
			btnEditVisibility = visibleFlagBooleanValue ? View.GONE : View.VISIBLE;
			btnCloseVisibility = visibleFlagBooleanValue ? View.VISIBLE : View.GONE;
			btnSaveText = visibleFlagBooleanValue ? "Continue" : "Save";
		} else {
			// These defaults only give the locals a value. Their one reader is the 0x9 block
			// below, which runs only when this branch was not taken.
			btnSaveText = null;
			btnEditVisibility = 0;
			btnCloseVisibility = 0;
		}
		// 0xa covers a handler change or a full invalidation. A null handler leaves the adapter
		// reference null, which clears all eight listeners below.
		if ((dirtyFlags & 0xaL) != 0) {
			if (clickHandler != null) {
				// read (clickHandler)::onClick
				clickHandlerOnClickAndroid = (((mClickHandler4 == null) ? (mClickHandler4 = new InvoicePreviewClickHandler()) : mClickHandler4).setValue(clickHandler));
			}
		}
		// 0xc covers a free-flag change or a full invalidation. A null flag unboxes to false and
		// leaves the switch unchecked.
		if ((dirtyFlags & 0xcL) != 0) {
			// read enabledFlag.booleanValue()
			switchItemEnabledFlagBooleanValue = ViewDataBinding.safeUnbox(enabledFlag);
			if (switchItemEnabledFlagBooleanValue) {
				dirtyFlags |= 0x200L;
			}
			else {
				dirtyFlags |= 0x100L;
			}
		}

		if ((dirtyFlags & 0xaL) != 0) {
			this.addButton.setOnClickListener(clickHandlerOnClickAndroid);
			this.textView.setOnClickListener(clickHandlerOnClickAndroid);
			this.backIcon.setOnClickListener(clickHandlerOnClickAndroid);
			this.totalView.setOnClickListener(clickHandlerOnClickAndroid);
			this.dateView.setOnClickListener(clickHandlerOnClickAndroid);
			this.subtitleView.setOnClickListener(clickHandlerOnClickAndroid);
			this.statusView.setOnClickListener(clickHandlerOnClickAndroid);
			this.amountView.setOnClickListener(clickHandlerOnClickAndroid);
		}
		if ((dirtyFlags & 0x9L) != 0) {
			TextViewBindingAdapter.setText(this.addButton, btnSaveText);
			this.textView.setVisibility(btnEditVisibility);
			this.backIcon.setVisibility(btnCloseVisibility);
		}
		if ((dirtyFlags & 0xcL) != 0) {
			CompoundButtonBindingAdapter.setChecked(this.toggleSwitch, switchItemEnabledFlagBooleanValue);
		}
	}

/**
 * Reused adapter from View.OnClickListener to ViewClickListener. setValue returns null for a null
 * target, so no wrapper is attached without one.
 */
public static class InvoicePreviewClickHandler implements android.view.View.OnClickListener{
		private ViewClickListener value;
		public InvoicePreviewClickHandler setValue(ViewClickListener value) {
		this.value = value;
				return value == null ? null : this;
		}
		@Override
		public void onClick(android.view.View arg0) {
			this.value.onClick(arg0); 
		}
	}
}
