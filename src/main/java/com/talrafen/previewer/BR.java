/*
 * Integer ids for the data-binding names _all, click and order.
 */
package com.talrafen.previewer;

public class BR {
  public static final int _all = 0;

  public static final int click = 1;

  public static final int order = 2;
}
