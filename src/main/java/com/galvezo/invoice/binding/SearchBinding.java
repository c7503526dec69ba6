/*
 * Binds a list screen with a search bar to a single ViewClickListener, with no model. setListener
 * sets bit 0x1 in dirtyFlags and invalidateAll sets 0x2. executeBindings reacts to either bit by
 * wrapping the listener in a reused SearchClickListener and attaching it to the menu button, the
 * add button, the empty-state icon and the logo. The other views are only looked up and handed to
 * the superclass.
 */
package com.galvezo.invoice.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.galvezo.invoice.R;
import com.galvezo.invoice.customviews.TextViewRobotoRegular;
import com.galvezo.invoice.listener.ViewClickListener;
import com.weltatra.genericrecycler.view.GenericRecylerView;

public class SearchBinding extends InvoiceListBinding3  {

  /**
   * No included layouts; lookup uses only the root and the id table below.
   */
  @Nullable
  private static final IncludedLayouts includes = null;

  /**
   * Maps layout ids to slots 5 to 13. Slots 0 to 4 are found by tag, so the bindings array has 14
   * entries.
   */
  @Nullable
  private static final SparseIntArray viewIds = new SparseIntArray();

  static {
    viewIds.put(R.id.appbar, 5);
    viewIds.put(R.id.search_bar, 6);
    viewIds.put(R.id.et_search, 7);
    viewIds.put(R.id.linearLayout, 8);
    viewIds.put(R.id.item_rec, 9);
    viewIds.put(R.id.item_rec_search, 10);
    viewIds.put(R.id.search_data, 11);
    viewIds.put(R.id.searcdata_txt, 12);
    viewIds.put(R.id.no_data_linear, 13);
  }

  // views
  @NonNull
  private final RelativeLayout rootLayout;

  /**
   * Created on the first rebind with a non-null listener and reused afterwards.
   */
  private SearchClickListener clickListener;

  // dirty flag
  private  long dirtyFlags = -1;

  public SearchBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // Resolves 14 view slots and hands them to the private constructor.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, includes, viewIds));
  }
  private SearchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 0 because nothing is observed, which matches onFieldChange always
    // returning false.
    super(bindingComponent, root, 0
        , (AppBarLayout) bindings[5]
        , (ImageButton) bindings[2]
        , (EditText) bindings[7]
        , (FloatingActionButton) bindings[4]
        , (GenericRecylerView) bindings[9]
        , (GenericRecylerView) bindings[10]
        , (ImageView) bindings[3]
        , (ImageView) bindings[1]
        , (LinearLayout) bindings[8]
        , (LinearLayout) bindings[13]
        , (TextViewRobotoRegular) bindings[12]
        , (CardView) bindings[6]
        , (LinearLayout) bindings[11]
        );
    // Clears the lookup tags on the four views that were found by tag.
    this.menuButton.setTag(null);
    this.addButton.setTag(null);
    this.emptyIconView.setTag(null);
    this.logoView.setTag(null);
    this.rootLayout = (RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 is the full refresh; both branches of executeBindings test mask 0x3, so either bit
        // rewires every click listener.
        dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  // variable id 4 is the listener
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only id 4 is accepted here; any other id returns false, and a non-ViewClickListener value
    // throws ClassCastException.
    if (4 == variableId) {
      setListener((ViewClickListener) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setListener(@Nullable ViewClickListener Listener) {
    this.listener = Listener;
    synchronized(this) {
      // Bit 0x1 alone is enough, because executeBindings uses mask 0x3.
      dirtyFlags |= 0x1L;
    }
    // Tells observers of this binding that variable 4 changed.
    notifyPropertyChanged(4);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing is registered, so no field change can mark this binding dirty.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Takes and clears the flags under the lock, so a setListener that runs during binding leaves
    // its bit for the next pass.
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    // localize variables for thread safety
    // listener != null
    boolean listenerJavaLangObjectNull = false;
    // listener
    ViewClickListener listener = this.listener;
    // Remains null when the listener is null.
    SearchClickListener clickListenerOnClickAndroidViewViewOnClickListenerNullCastClickListenerAndroidViewViewOnClickListenerNullCast = null;

    // Example: after setListener(null), the flags are 0x1 and the listener is null, so the wrapper
    // stays null and all four views below lose their click listener.
    if ((dirtyFlags & 0x3L) != 0) {

            // listener != null
            listenerJavaLangObjectNull = (listener) != (null);
            if (listenerJavaLangObjectNull) {

                if (clickListener == null) {
                    clickListener = new SearchClickListener();
                }
                // withHandler returns the shared wrapper only because the listener is non-null
                // here.
                clickListenerOnClickAndroidViewViewOnClickListenerNullCastClickListenerAndroidViewViewOnClickListenerNullCast = clickListener.withHandler(listener);
            }
    }
    if ((dirtyFlags & 0x3L) != 0) {

        // One wrapper serves four views; onClick passes the clicked view to the listener.
        this.menuButton.setOnClickListener(clickListenerOnClickAndroidViewViewOnClickListenerNullCastClickListenerAndroidViewViewOnClickListenerNullCast);
        this.addButton.setOnClickListener(clickListenerOnClickAndroidViewViewOnClickListenerNullCastClickListenerAndroidViewViewOnClickListenerNullCast);
        this.emptyIconView.setOnClickListener(clickListenerOnClickAndroidViewViewOnClickListenerNullCastClickListenerAndroidViewViewOnClickListenerNullCast);
        this.logoView.setOnClickListener(clickListenerOnClickAndroidViewViewOnClickListenerNullCastClickListenerAndroidViewViewOnClickListenerNullCast);
    }
  }



  // Listener Stub Implementations
  public static class SearchClickListener implements View.OnClickListener{
      /**
       * onClick calls this without a null check; it is installed only after a non-null value was
       * stored.
       */
      private ViewClickListener value;
      @Override
      public void onClick(View arg0) {
          this.value.onClick(arg0);
      }
      /**
       * Returns this for a non-null handler and null otherwise, so a null handler removes the
       * views' click listeners.
       */
      public SearchClickListener withHandler(ViewClickListener value) {
          this.value = value;
          return value == null ? null : this;
      }
  }
}
