/*
 * Abstract binding base for a layout of four CardViews, an icon and a version TextView. It stores
 * a ViewClickListener for a subclass to attach, and exposes those six views as public fields.
 */
package com.galvezo.invoice.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.galvezo.invoice.listener.ViewClickListener;

public abstract class VersionBinding extends ViewDataBinding {
  protected ViewClickListener clickHandler;

  @NonNull
  public final CardView firstCard;

  @NonNull
  public final CardView secondCard;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final CardView thirdCard;

  @NonNull
  public final CardView fourthCard;

  @NonNull
  public final TextView versionText;

  protected VersionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, CardView clientCard, CardView companyCard, ImageView icon,
      CardView invoiceCard, CardView itemCard, TextView text, Toolbar toolbar, TextView version) {
    super(_bindingComponent, _root, _localFieldCount);
    // Fields follow constructor position: clientCard becomes firstCard, companyCard secondCard,
    // invoiceCard thirdCard and itemCard fourthCard, and the version argument, not text, becomes
    // versionText.
    this.firstCard = clientCard;
    this.secondCard = companyCard;
    this.iconImage = icon;
    this.thirdCard = invoiceCard;
    this.fourthCard = itemCard;
    this.versionText = version;
  }

  public abstract void setClickHandler(@Nullable ViewClickListener clickHandler);
}
