/*
 * Abstract data-binding base for a list screen that pairs a main list with a separate search list.
 * It also holds a search input with search and clear icons, plus layouts for search data and for
 * the no-data state. A subclass implements setHandler and can keep the listener in the protected
 * handler field, while callers reach each stored view through the public final fields.
 */
package com.galvezo.invoice.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.galvezo.invoice.customviews.TextViewRobotoRegular;
import com.galvezo.invoice.listener.ViewClickListener;
import com.weltatra.genericrecycler.view.GenericRecylerView;

public abstract class ItemListContentBinding extends ViewDataBinding {
  public abstract void setHandler(ViewClickListener variable);

  protected ViewClickListener handler;

  public final ImageButton backButton;

  public final EditText searchEdit;

  /**
   * itemsList and searchList are two distinct recycler views of the same type, so code that fills
   * or shows results has to pick the right one.
   */
  public final GenericRecylerView itemsList;

  public final GenericRecylerView searchList;

  public final ImageView searchIcon;

  public final ImageView clearIcon;

  public final LinearLayout noDataLayout;

  public final CardView searchCard;

  public final LinearLayout searchDataLayout;

  /**
   * itemLayout, searchNoDataText and appBar are accepted but not stored. The other
   * views are stored under their own names.
   */
  protected ItemListContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, ImageButton backButton, EditText searchEdit, GenericRecylerView
      itemsList, GenericRecylerView searchList, ImageView searchIcon, ImageView clearIcon,
      LinearLayout itemLayout, LinearLayout noDataLayout, TextViewRobotoRegular searchNoDataText,
      CardView searchCard, LinearLayout searchDataLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.searchEdit = searchEdit;
    this.itemsList = itemsList;
    this.searchList = searchList;
    this.searchIcon = searchIcon;
    this.clearIcon = clearIcon;
    this.noDataLayout = noDataLayout;
    this.searchCard = searchCard;
    this.searchDataLayout = searchDataLayout;
  }
}
