/*
 * Abstract binding base for an item list row: it holds the ItemModel a subclass binds, and exposes
 * the description and price views as primaryText and secondaryText.
 */
package com.galvezo.invoice.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galvezo.invoice.main.model.ItemModel;

public abstract class ItemListBinding2 extends ViewDataBinding {
  protected ItemModel itemList;

  @NonNull
  public final TextView primaryText;

  @NonNull
  public final TextView secondaryText;

  protected ItemListBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      TextView description, TextView lastUpdated, TextView price, View view) {
    super(_bindingComponent, _root, _localFieldCount);
    // By position, description becomes primaryText and price becomes secondaryText.
    this.primaryText = description;
    this.secondaryText = price;
  }

  public abstract void setItemList(@Nullable ItemModel itemList);
}
