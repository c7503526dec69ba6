/*
 * Names three layout ids; adapters and the binding mapper use footerLayout and shimmerLayout.
 */
package com.weltatra.genericrecycler;

public final class LayoutIds {
    public static final int footerLayout = 2131558480;
    public static final int loadingLayout = 2131558560;
    public static final int shimmerLayout = 2131558662;
}
