/*
 * Abstract binding base for a signature screen. It holds a SignatureDateModel and a
 * ViewClickListener for a subclass to bind, and exposes three LinearLayouts, an ImageView and the
 * SignatureView as public fields. Subclasses store both variables through the abstract setters,
 * and getSignatureDate returns whatever was last stored.
 */
package com.galvezo.invoice.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galvezo.invoice.customviews.SignatureView;
import com.galvezo.invoice.customviews.TextViewRobotoRegular;
import com.galvezo.invoice.invoice.model.SignatureDateModel;
import com.galvezo.invoice.listener.ViewClickListener;

public abstract class SignatureBinding2 extends ViewDataBinding {
  protected SignatureDateModel signatureDate;

  protected ViewClickListener clickHandler;

  @NonNull
  public final LinearLayout firstLayout;

  @NonNull
  public final LinearLayout secondLayout;

  @NonNull
  public final LinearLayout thirdLayout;

  @NonNull
  public final ImageView signatureImage;

  @NonNull
  public final SignatureView signatureView;

  protected SignatureBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout clearSignature, LinearLayout lineerLayout10, LinearLayout lineerLayout8,
      LinearLayout saveSignature, TextViewRobotoRegular textViewRobotoRegular,
      ImageView signatureImage, SignatureView signatureView) {
    super(_bindingComponent, _root, _localFieldCount);
    // By position, clearSignature becomes firstLayout, lineerLayout10 becomes secondLayout and
    // saveSignature becomes thirdLayout.
    this.firstLayout = clearSignature;
    this.secondLayout = lineerLayout10;
    this.thirdLayout = saveSignature;
    this.signatureImage = signatureImage;
    this.signatureView = signatureView;
  }

  public abstract void setClickHandler(@Nullable ViewClickListener clickHandler);

  public SignatureDateModel getSignatureDate() {
    return signatureDate;
  }

  public abstract void setSignatureDate(@Nullable SignatureDateModel signatureDate);
}
