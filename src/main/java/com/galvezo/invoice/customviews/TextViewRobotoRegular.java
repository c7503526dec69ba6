package com.galvezo.invoice.customviews;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A TextView in Roboto Regular (the platform's sans-serif, normal weight).
 */
public class TextViewRobotoRegular extends AppCompatTextView {

  public TextViewRobotoRegular(Context context, AttributeSet attrs) {
    super(context, attrs);
    setTypeface(Typeface.create("sans-serif", Typeface.NORMAL));
  }
}
