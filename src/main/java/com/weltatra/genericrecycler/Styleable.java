/*
 * Maps each attribute of the GenericRecylerView declare-styleable to a constant, so the library's
 * code can refer to them without importing the app's generated R class. The constants only copy
 * values that R.styleable already holds. The array and the indexes must be used together.
 */
package com.weltatra.genericrecycler;

import com.galvezo.invoice.R;

/**
 * The attributes of GenericRecylerView, from the declare-styleable "GenericRecylerView".
 */
public final class Styleable {
    /**
     * This array is the one passed to obtainStyledAttributes. Each int below is an index into the
     * TypedArray that call returns, and it is valid only for this array.
     */
    public static final int[] attributes = R.styleable.GenericRecylerView;
    public static final int demoEnabled = R.styleable.GenericRecylerView_demoEnabled;
    public static final int demoChildCount = R.styleable.GenericRecylerView_demoChildCount;
    public static final int gridChildCount = R.styleable.GenericRecylerView_gridChildCount;
    public static final int demoLayout = R.styleable.GenericRecylerView_demoLayout;
    public static final int layoutManager = R.styleable.GenericRecylerView_layoutManager;
    public static final int spacing = R.styleable.GenericRecylerView_spacing;
    public static final int demoColor = R.styleable.GenericRecylerView_demoColor;
    public static final int demoDrawable = R.styleable.GenericRecylerView_demoDrawable;
    public static final int shimmerDelay = R.styleable.GenericRecylerView_shimmerDelay;
    public static final int cornerRadius = R.styleable.GenericRecylerView_cornerRadius;
    public static final int shimmerEnabled = R.styleable.GenericRecylerView_shimmerEnabled;
}
