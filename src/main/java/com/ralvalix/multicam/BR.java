package com.ralvalix.multicam;

/**
 * Data-binding field ids of the app. The bindings pass their own variable ids as literals; only
 * the id that stands for "every field" is read by name.
 */
public class BR {
  public static final int _all = 0;
}
