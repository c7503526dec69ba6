/*
 * Holds the views of an invoice list screen (tabs, a pager, result lists, a search area and
 * empty-state panels) but binds no data to them. The constructor casts the twelve mapped slots
 * into the base type's fields. With no variables and no observed fields, executeBindings only
 * clears the flag that invalidateAll sets.
 */
package com.galvezo.invoice.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.galvezo.invoice.R;
import com.galvezo.invoice.customviews.TextViewRobotoRegular;
import com.weltatra.genericrecycler.view.GenericRecylerView;

public class InvoiceListBinding5 extends EmptyStateListBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Every child view is reached by id. Slots 1 to 11 are listed here, and slot 0 is the root.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.list_contraint, 1);
    sViewsWithIds.put(R.id.tabLayout, 2);
    sViewsWithIds.put(R.id.tab_shadow, 3);
    sViewsWithIds.put(R.id.view_pager, 4);
    sViewsWithIds.put(R.id.all_inovices, 5);
    sViewsWithIds.put(R.id.no_data_linear, 6);
    sViewsWithIds.put(R.id.no_data_text, 7);
    sViewsWithIds.put(R.id.search_constraint, 8);
    sViewsWithIds.put(R.id.search, 9);
    sViewsWithIds.put(R.id.search_data, 10);
    sViewsWithIds.put(R.id.searcdata_txt, 11);
  }

  private final ConstraintLayout rootLayout;
  /**
   * Only bit 0x1, a full invalidation, is ever set after construction.
   */
  private long dirtyFlags = -1L;

  public InvoiceListBinding5(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }

  private InvoiceListBinding5(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (GenericRecylerView) bindings[5],
        (ConstraintLayout) bindings[1],
        (LinearLayout) bindings[6],
        (TextViewRobotoRegular) bindings[7],
        (TextViewRobotoRegular) bindings[11],
        (GenericRecylerView) bindings[9],
        (ConstraintLayout) bindings[8],
        (LinearLayout) bindings[10],
        (TabLayout) bindings[2],
        (View) bindings[3],
        (ViewPager) bindings[4]);
    this.rootLayout =
        (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 0x1L;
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

  /**
   * Returns true for every id and stores nothing, since no view reads a variable.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    return variableSet;
  }

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	@Override
	protected void executeBindings() {
		// Nothing is pushed to views. Clearing the flag makes hasPendingBindings report false
		// after the first pass.
		synchronized (this) {
			this.dirtyFlags = 0;
		}
	}
}
