/*
 * Names two integer resource ids for dimension values, as constants.
 */
package com.weltatra.genericrecycler;

public final class DimenIds {
    public static final int cornerRadiusDimen = 2131099738;
    public static final int spacingDimen = 2131099922;
}
