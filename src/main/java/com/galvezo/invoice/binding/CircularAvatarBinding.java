/*
 * Abstract data-binding base for a layout with a money label, a circular avatar image, initials
 * text and its container, an icon and a root constraint layout; only the root layout is kept as a
 * field.
 */
package com.galvezo.invoice.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.mikhaellopez.circularimageview.CircularImageView;

public abstract class CircularAvatarBinding extends ViewDataBinding {

  @NonNull
  public final ConstraintLayout rootLayout;

  protected CircularAvatarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView moneyText, CircularImageView avatarImage, TextView initialsText,
      LinearLayout initialsContainer, ImageView icon, ConstraintLayout rootLayout) {
    // The parent constructor runs first, so ViewDataBinding sets up its own tracking before the
    // final field below is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
  }
}
