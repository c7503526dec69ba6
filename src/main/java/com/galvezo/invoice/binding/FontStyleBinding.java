/*
 * Abstract data-binding base for one font style row, exposing a selection indicator, an icon, the
 * row container and a preview text, with setFontStyle left to a subclass.
 */
package com.galvezo.invoice.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.galvezo.invoice.setting.model.FontStyleModel;

public abstract class FontStyleBinding extends ViewDataBinding {
  public abstract void setFontStyle(FontStyleModel variable);

  /**
   * Protected so a subclass's setFontStyle can keep the model; this class offers no getter for it.
   */
  protected FontStyleModel fontStyle;

  public final ImageView selectedIndicator;

  public final ImageView fontIcon;

  public final ConstraintLayout fontContainer;

  public final TextView previewText;

  /**
   * imageView7 is stored as selectedIndicator, arrowIcon as fontIcon, constraintLayout as
   * fontContainer and textView23 as previewText.
   */
  protected FontStyleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView7, ImageView arrowIcon, ConstraintLayout constraintLayout, TextView
      textView23) {
    super(_bindingComponent, _root, _localFieldCount);
    this.selectedIndicator = imageView7;
    this.fontIcon = arrowIcon;
    this.fontContainer = constraintLayout;
    this.previewText = textView23;
  }
}
