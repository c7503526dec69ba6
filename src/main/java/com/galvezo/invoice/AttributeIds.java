/*
 * Exposes a shared static array of five fixed integer identifiers.
 */
package com.galvezo.invoice;

public final class AttributeIds {
  public static final int[] attributeIds = new int[] {0x7f0400b1, 0x7f0402ff, 0x7f040300, 0x7f040301, 0x7f040408};
}
