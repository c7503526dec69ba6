package com.galvezo.invoice;

/**
 * Data-binding variable ids. The binding classes read only _all, the id of a whole-object change
 * (0); their other variables use literal ids.
 */
public class BR {
  public static final int _all = 0;
}
