/*
 * Abstract data-binding base for an item list screen with search that keeps only the back button
 * and the search and clear icons as fields. Unlike ItemListContentBinding it declares no
 * setHandler, but it still gives subclasses a protected handler field.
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
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.galvezo.invoice.customviews.TextViewRobotoRegular;
import com.galvezo.invoice.listener.ViewClickListener;
import com.weltatra.genericrecycler.view.GenericRecylerView;

public abstract class ItemListBinding4 extends ViewDataBinding {
  protected ViewClickListener handler;

  public final ImageButton backButton;

  public final ImageView searchIcon;

  public final ImageView clearIcon;

  /**
   * backButton, searchIcon and clearIcon are stored under the same names as their parameters.
   */
  protected ItemListBinding4(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, ImageButton backButton, GenericRecylerView itemRec, EditText etSearch,
      FloatingActionButton addButton, ImageView searchIcon, ImageView
      clearIcon, LinearLayout linearLayout, GenericRecylerView itemRecSearch, LinearLayout
      noDataLinear, TextViewRobotoRegular searcdataTxt, CardView searchBar, LinearLayout
      searchData) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.searchIcon = searchIcon;
    this.clearIcon = clearIcon;
  }
}
