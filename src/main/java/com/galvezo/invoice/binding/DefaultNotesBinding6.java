/*
 * Keeps a notes-settings screen and a DefaultNotesModel in two-way sync, and forwards clicks on
 * the header and row views to one ViewClickListener. Setters record what changed as bits in
 * mDirtyFlags and request a rebind. executeBindings later takes and clears those bits under the
 * lock and updates only the views tied to them. Text flows from the model's tax rate and tax label
 * into four EditTexts, and the inverse listeners push user edits back into the same model. The
 * model is observed as local field 0, so its own change notifications also mark the texts dirty.
 */
package com.galvezo.invoice.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.appbar.AppBarLayout;
import com.galvezo.invoice.R;
import com.galvezo.invoice.listener.ViewClickListener;
import com.galvezo.invoice.setting.model.DefaultNotesModel;

public class DefaultNotesBinding6 extends NotesSettingBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Views reached only by id get fixed slots 12, 13 and 14 in the 15-slot array built by
   * mapBindings, so the private constructor can cast them by index.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.appbar_layout, 12);
    sViewsWithIds.put(R.id.toolbar, 13);
    sViewsWithIds.put(R.id.bottom_sheet, 14);
  }

  private final CoordinatorLayout mboundView0;

  /**
   * Slots 10 and 7 both display the model's tax rate, and slots 6 and 9 both display its tax
   * label, as executeBindings shows.
   */
  private final EditText mboundView10;

  private final EditText mboundView9;

  private final EditText mboundView7;

  private final EditText mboundView6;
  /**
   * Created on the first rebind that has a non-null handler and then reused, so later rebinds only
   * swap its target instead of allocating a new adapter.
   */
  private DefaultNotesClickHandler mClickHandler;
  /**
   * Copies the text of mboundView10 into the model's tax rate on every text change. It is attached
   * only on a full rebind (bit 0x4), and an edit made while no model is set is dropped.
   */
  private InverseBindingListener taxRateEditandroidTextAttrChanged = new InverseBindingListener() {
    @Override
    public void onChange() {
      // Inverse of notesModel.getTax_rate()
      //         is notesModel.setTax_rate((String) callbackArg_0)
      String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView10);
      DefaultNotesModel notesModel = mModel;
      if (notesModel != null) {
        notesModel.setTax_rate(callbackArg_0);
      }
    }
  };
  private InverseBindingListener taxLabelEditandroidTextAttrChanged = new InverseBindingListener() {
    @Override
    public void onChange() {
      // Inverse of notesModel.getTax_label()
      //         is notesModel.setTax_label((String) callbackArg_0)
      String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView6);
      DefaultNotesModel notesModel = mModel;
      if (notesModel != null) {
        notesModel.setTax_label(callbackArg_0);
      }
    }
  };
  /**
   * Watches mboundView7 and, like the listener on mboundView10, writes into the tax rate, so the
   * model holds whichever of the two fields was edited last.
   */
  private InverseBindingListener secondTaxRateEditandroidTextAttrChanged = new InverseBindingListener() {
    @Override
    public void onChange() {
      // Inverse of notesModel.getTax_rate()
      //         is notesModel.setTax_rate((String) callbackArg_0)
      String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView7);
      DefaultNotesModel notesModel = mModel;
      if (notesModel != null) {
        notesModel.setTax_rate(callbackArg_0);
      }
    }
  };
  /**
   * Watches mboundView9 and writes into the tax label, the same property the mboundView6 listener
   * sets.
   */
  private InverseBindingListener secondTaxLabelEditandroidTextAttrChanged = new InverseBindingListener() {
    @Override
    public void onChange() {
      // Inverse of notesModel.getTax_label()
      //         is notesModel.setTax_label((String) callbackArg_0)
      String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView9);
      DefaultNotesModel notesModel = mModel;
      if (notesModel != null) {
        notesModel.setTax_label(callbackArg_0);
      }
    }
  };
  /**
   * Bit 0x1 means the notes model changed, 0x2 the click listener changed, and 0x4 a full
   * invalidation. The -1 start value is replaced by 0x4 when the constructor calls invalidateAll.
   */
  private long mDirtyFlags = -1L;

  public DefaultNotesBinding6(DataBindingComponent bindingComponent,
      View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
  }

  private DefaultNotesBinding6(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Passes a local field count of 1 because one observable, the notes model, is tracked as field
    // 0.
    super(bindingComponent, root, 1, (AppBarLayout) bindings[12], (FrameLayout) bindings[14],
        (ImageView) bindings[2],
        (LinearLayout) bindings[8],
        (LinearLayout) bindings[4],
        (LinearLayout) bindings[3],
        (LinearLayout) bindings[5],
        (LinearLayout) bindings[11],
        (Toolbar) bindings[13],
        (TextView) bindings[1]);
    this.backButton.setTag(null);
    this.leadingContainer.setTag(null);
    this.titleContainer.setTag(null);
    this.quantityContainer.setTag(null);
    this.unitContainer.setTag(null);
    this.actionsContainer.setTag(null);
    this.mboundView0 =
        (CoordinatorLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView10 =
        (EditText) bindings[10];
    this.mboundView10.setTag(null);
    this.mboundView6 =
        (EditText) bindings[6];
    this.mboundView6.setTag(null);
    this.mboundView7 =
        (EditText) bindings[7];
    this.mboundView7.setTag(null);
    this.mboundView9 =
        (EditText) bindings[9];
    this.mboundView9.setTag(null);
    this.title.setTag(null);
    setRootTag(root);
    // Marks everything dirty, so the first executeBindings sets the texts, the click listeners and
    // the text watchers.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Assigns rather than ORs. Bit 0x4 is part of all three masks tested in executeBindings
      // (0x5, 0x6 and 0x4), so it alone triggers every update.
      mDirtyFlags = 0x4L;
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
  public void setNotesModel(DefaultNotesModel notesModel) {
    // Moves the observer from any previous model to this one, so notifications from a replaced
    // model no longer mark this binding dirty.
    updateRegistration(0, notesModel);
    this.mModel = notesModel;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(16);
    super.requestRebind();
  }

  @Override
  public void setClickListener(ViewClickListener handler) {
    this.mHandler = handler;
    synchronized (this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(4);
    super.requestRebind();
  }

  private boolean onNotesChanged(DefaultNotesModel notesModel, int fieldId) {
    // Only a notification with field id 0 (all properties) sets bit 0x1. A notification naming a
    // single property returns false and causes no rebind.
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (16 == variableId) {
      setNotesModel((DefaultNotesModel) variable);
    }
    else if (4 == variableId) {
      setClickListener((ViewClickListener) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
			case 0 :
				return onNotesChanged((DefaultNotesModel) object, fieldId);
		}
		return false;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		// Snapshots and clears the flags under the lock, so a change that arrives while binding is
		// in progress triggers the next pass instead of being lost.
		synchronized (this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		DefaultNotesModel notesModel = mModel;
		ViewClickListener handler = mHandler;
		String notesModelTax_rate = null;
		String notesModelTax_label = null;
		DefaultNotesClickHandler handlerOnClickAndroid = null;

		// 0x5 covers a model change (0x1) or a full invalidation (0x4). With a null model both
		// strings stay null, and all four fields are given null text.
		if ((dirtyFlags & 0x5L) != 0) {
				if (notesModel != null) {
					// read notesModel.getTax_rate()
					notesModelTax_rate = notesModel.getTax_rate();
					// read notesModel.getTax_label()
					notesModelTax_label = notesModel.getTax_label();
				}
		}
		// 0x6 covers a listener change (0x2) or a full invalidation. A null handler leaves
		// handlerOnClickAndroid null.
		if ((dirtyFlags & 0x6L) != 0) {
			if (handler != null) {
				// read (handler)::onClick
				handlerOnClickAndroid = (((mClickHandler == null) ? (mClickHandler = new DefaultNotesClickHandler()) : mClickHandler).setValue(handler));
			}
		}

		// Example: setClickListener(null) sets 0x2, so this block runs and all seven views get a
		// null click listener.
		if ((dirtyFlags & 0x6L) != 0) {
			this.backButton.setOnClickListener(handlerOnClickAndroid);
			this.leadingContainer.setOnClickListener(handlerOnClickAndroid);
			this.titleContainer.setOnClickListener(handlerOnClickAndroid);
			this.quantityContainer.setOnClickListener(handlerOnClickAndroid);
			this.unitContainer.setOnClickListener(handlerOnClickAndroid);
			this.actionsContainer.setOnClickListener(handlerOnClickAndroid);
			this.title.setOnClickListener(handlerOnClickAndroid);
		}
		if ((dirtyFlags & 0x5L) != 0) {
			TextViewBindingAdapter.setText(this.mboundView10, notesModelTax_rate);
			TextViewBindingAdapter.setText(this.mboundView6, notesModelTax_label);
			TextViewBindingAdapter.setText(this.mboundView7, notesModelTax_rate);
			TextViewBindingAdapter.setText(this.mboundView9, notesModelTax_label);
		}
		// Text watchers are attached only on a full invalidation, so a model or listener change
		// never reattaches them.
		if ((dirtyFlags & 0x4L) != 0) {
			TextViewBindingAdapter.setTextWatcher(mboundView10, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, taxRateEditandroidTextAttrChanged);
			TextViewBindingAdapter.setTextWatcher(mboundView6, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, taxLabelEditandroidTextAttrChanged);
			TextViewBindingAdapter.setTextWatcher(mboundView7, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, secondTaxRateEditandroidTextAttrChanged);
			TextViewBindingAdapter.setTextWatcher(mboundView9, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, secondTaxLabelEditandroidTextAttrChanged);
		}
	}

/**
 * Adapts a ViewClickListener to View.OnClickListener. setValue returns null for a null target, so
 * the binding installs no listener rather than a wrapper with nothing to call.
 */
public static class DefaultNotesClickHandler implements android.view.View.OnClickListener{
		private ViewClickListener value;
		public DefaultNotesClickHandler setValue(ViewClickListener value) {
		this.value = value;
				return value == null ? null : this;
		}
		@Override
		public void onClick(android.view.View arg0) {
			this.value.onClick(arg0); 
		}
	}
}
